package app.start

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import backend.Backend
import com.alibaba.android.arouter.launcher.ARouter
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider22
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider42
import com.talnovex.androidacts.implement_module_widget.widget.appwidget.provider.WiWidgetProvider44
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWindowManagerImpl
import servicecenter.impl.MobClickAgentServiceImpl
import urls.Current
import widgethelper.WiWidgetHelper

/**
 * The README's start command (the normal test run skips it): the backend replacement, then the app
 * from its launcher up to the main page, printing each screen's texts and saving its PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    private var shots = 0
    private lateinit var backend: Backend
    /** The screens shown over the main page (or the splash's login page), top last. */
    private val screens = mutableListOf<ActivityController<out Activity>>()
    private val taps = ArrayDeque<String>()

    @Test
    fun start() {
        backend = Backend().start()
        Current.PATH = backend.baseUrl
        // the manifest's start-up initializer, which Robolectric does not run (the widgets queue their refresh work)
        AppInitializer.getInstance(RuntimeEnvironment.getApplication()).initializeComponent(WorkManagerInitializer::class.java)
        println("backend replacement: ${backend.baseUrl}")
        System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.let { taps.addAll(it) }
        val tapped = taps.isNotEmpty()
        launch(first = true)
        ShadowToast.reset()
        while (taps.isNotEmpty()) taps.removeFirst().let { if (it == RESTART) restart() else tap(it) }
        if (tapped) {
            // what the last tap led to, told as the code tells it: its toast (an order is polled for up to 150 s)
            var steps = 0
            while (toastText() == null && steps++ < 400) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                Thread.sleep(10)
            }
            toastText()?.let { println("== toast: $it") }
        }
        println("== statistics events: " + MobClickAgentServiceImpl.events.joinToString { it.first })
        // -Dstart.table=<name>: what the backend replacement holds in that table at the end
        System.getProperty("start.table")?.let { println("== backend $it: " + backend.state.table(it).joinToString()) }
        backend.stop()
    }

    /** The app from its launcher, following the splash's routes up to the main page; the taps go on on its login page. */
    private fun launch(first: Boolean) {
        val splash = StartHost.launch()
        show(splash.get(), "launcher ${splash.get().javaClass.simpleName}")
        if (first) {
            StartHost.click(splash.get(), "同意")
            show(splash.get(), "agreed, launch chain running")
        }

        while (true) {
            val route = StartHost.awaitRoute() ?: error("the splash asked for no route")
            println("== route ${route.path}" + if (route.intent == null) " (no screen registered for it yet)" else "")
            val screen = route.intent?.let { intent ->
                runCatching {
                    @Suppress("UNCHECKED_CAST")
                    Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
                        .also { show(it.get(), route.path) }
                }.onFailure { println("  (screen not shown: $it)") }.getOrNull()
            }
            if (route.path == "/widget/activity/WiMainActivity") {
                // the splash finished itself: closed, as Android closes a finished screen
                splash.pause().stop().destroy()
                screens.add(screen!!)
                if (first) System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { link -> followLink(screen, link) }
                if (first) System.getProperty("start.fragment")?.takeIf { it.isNotBlank() }?.let { host(screens.last().get(), it) }
                break
            }
            if (route.path == "/login/entrance/LoginActivity" && screen != null && taps.isNotEmpty()) {
                // the splash's login page: the taps log in there, and its finish returns to the splash
                screens.add(screen)
                while (screens.isNotEmpty() && taps.isNotEmpty()) tap(taps.removeFirst())
            }
            if (screen != null && !screen.get().isDestroyed) screen.pause().stop().destroy()
            // that page covered the splash; back on it, the splash moves on
            splash.pause().stop()
            var ticks = 0
            StartHost.runUntil { ++ticks > 20 }
            splash.restart().start().resume()
        }
    }

    /** The latest toast's text; ToastUtils' toasts carry it in a view of their own. */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast() ?: textIn(ShadowToast.getLatestToast()?.view)

    private fun textIn(v: View?): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { textIn(v.getChildAt(it)) }
        else -> null
    }

    /** The app closed and started again from its launcher; what it stored stays. */
    private fun restart() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        screens.clear()
        println("== restart")
        launch(first = false)
    }

    /** A deep link given with -Dstart.link reaches the main page as a user's tap on it would, and the screen it opens shows (the taps go on it). */
    private fun followLink(main: ActivityController<out Activity>, link: String) {
        while (StartHost.nextRoute() != null) continue
        // Android hands the link to the activity whose intent-filter takes it
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = main.get().packageManager.resolveActivity(intent, 0)?.activityInfo?.name
        println("== link resolves to ${target ?: "no activity"}")
        check(target == main.get().javaClass.name) { "the link $link does not resolve to the main page" }
        main.newIntent(intent.setClassName(main.get(), main.get().javaClass.name))
        val route = StartHost.awaitRoute() ?: error("the link $link asked for no route")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(route.intent!!.component!!.className) as Class<Activity>, route.intent).setup()
        screens.add(screen)
        var ticks = 0
        StartHost.runUntil { ++ticks > 40 }
        show(screen.get(), "link ${route.path}")
    }

    /** A fragment a module offers a host page (-Dstart.fragment=<route>?<argument>=<value>&...), got by its route and shown over the screen's content. */
    private fun host(current: Activity, route: String) {
        val uri = Uri.parse(route)
        val fragment = ARouter.getInstance().build(uri.path).apply { uri.queryParameterNames.forEach { withString(it, uri.getQueryParameter(it)) } }.navigation() as Fragment
        val content = current.findViewById<ViewGroup>(android.R.id.content)!!
        for (i in 0 until content.childCount) content.getChildAt(i).visibility = View.GONE
        (current as FragmentActivity).supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        var ticks = 0
        StartHost.runUntil { ++ticks > 40 }
        show(current, "fragment $route")
    }

    /**
     * A tap on the view showing this text, as a user's; the screen it opens, if one, is shown and tapped on next,
     * and a screen it finishes is closed, the one below showing again. "hint=text" types the text into the field
     * showing that hint ("{sms}": the code the backend replacement last sent by SMS).
     */
    private fun tap(text: String) {
        val current = screens.last()
        while (StartHost.nextRoute() != null) continue
        if ('=' in text) {
            val (hint, value) = text.split('=', limit = 2)
            val typed = if (value == "{sms}") backend.state.table("smsCodes").last().get("code").asString else value
            StartHost.field(current.get(), hint).setText(typed)
            return
        }
        if (text.startsWith("@")) return onHomeScreen(text)
        val app = RuntimeEnvironment.getApplication()
        when {
            // the user allows, in the system's settings the app opened, drawing over other apps and usage access
            text == ALLOW -> {
                ShadowSettings.setCanDrawOverlays(true)
                shadowOf(app.getSystemService(AppOpsManager::class.java))
                    .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
            }
            // the charger is connected: the system's battery state (sticky, as Android keeps it), then the connection
            text == CHARGER -> {
                // a moment after the last tap (what it set going in the background done)
                var wait = 0
                StartHost.runUntil { ++wait > 300 }
                @Suppress("DEPRECATION")
                app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                    .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC))
                app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
            }
            // the user goes to another app: the system records it in front
            text.startsWith(OPEN) -> shadowOf(app.getSystemService(UsageStatsManager::class.java))
                .addEvent(text.removePrefix(OPEN).removeSuffix("}"), System.currentTimeMillis(), UsageEvents.Event.ACTIVITY_RESUMED)
            else -> StartHost.click(current.get(), text)
        }
        var ticks = 0
        StartHost.runUntil { ++ticks > 20 }
        if (current.get().isFinishing) {
            current.pause().stop().destroy()
            screens.remove(current)
            // back on the splash, if it was its login page: the splash's routes follow
            if (screens.isEmpty()) return
        }
        val top = screens.last().get()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: return show(top, "tapped $text" + if (top !== current.get()) ", back on ${top.javaClass.simpleName}" else "")
        // an intent to another app (the system's installer, a browser) is told; the screen stays
        if (intent.component == null) return show(top, "tapped $text: started $intent")
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        screens.add(screen)
        ticks = 0
        StartHost.runUntil { ++ticks > 40 }
        show(screen.get(), "tapped $text: ${screen.get().javaClass.simpleName}")
    }

    private fun owner(context: Context): Context = if (context is ContextWrapper && context !is Activity) owner(context.baseContext) else context

    private var placed = -1
    private var placedProvider: Class<out android.appwidget.AppWidgetProvider>? = null

    /**
     * The home screen, as a launcher uses it: "@" shows the widget placed last, "@22", "@42" or "@44" places the newest saved widget of that
     * size (binds an app widget id to the provider and sends its update) and shows its picture; "@widget"
     * taps the widget placed last and shows what the tap opens (an app deep link through the main page), or the widget again;
     * "@remove" removes it, the system telling its provider, and prints the alarms the app still has set.
     */
    private fun onHomeScreen(text: String) {
        val manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        if (text == "@") return showWidget("on the home screen")
        if (text == "@remove") {
            placedProvider!!.getDeclaredConstructor().newInstance().onReceive(RuntimeEnvironment.getApplication(), Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, placed))
            return println("== removed widget $placed; ${alarms()}")
        }
        if (text != "@widget") {
            val size = listOf("@22", "@42", "@44").indexOf(text).also { require(it >= 0) { "no home-screen step $text" } }
            val provider = listOf(WiWidgetProvider22::class.java, WiWidgetProvider42::class.java, WiWidgetProvider44::class.java)[size]
            placed = manager.createWidget(provider, WiWidgetHelper.rootLayoutOf(size))
            placedProvider = provider
            return showWidget("placed on a ${text.drop(1)} provider")
        }
        manager.getViewFor(placed).findViewById<View>(R.id.default_main)!!.performClick()
        var ticks = 0
        StartHost.runUntil { ++ticks > 20 }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return showWidget("tapped the placed widget")
        if (intent.component == null) return followLink(screens.first(), intent.dataString!!)
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup()
        screens.add(screen)
        show(screen.get(), "tapped the placed widget: ${screen.get().javaClass.simpleName}")
    }

    private fun showWidget(title: String) {
        val view = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(placed)
        val file = File("target/start/%02d.png".format(++shots))
        StartHost.savePng(view, file, 480, 480)
        println("== $title: widget $placed ($file); ${alarms()}")
    }

    private fun alarms() = "alarms set: " + shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.AlarmManager::class.java))
        .scheduledAlarms.map { shadowOf(it.operation).savedIntent.action }

    private fun show(activity: Activity, title: String) {
        val file = File("target/start/%02d.png".format(++shots))
        StartHost.savePng(activity, file)
        println("== $title ($file)")
        StartHost.visibleTexts(activity).forEach { println("  $it") }
        ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === activity }
            .forEach {
                val png = File("target/start/%02d.png".format(++shots))
                StartHost.savePng(it.window!!.decorView, png, 720, 1280)
                println("  (a ${it.javaClass.simpleName} shows over it: $png)")
            }
        // a window the app shows over other apps
        Shadow.extract<ShadowWindowManagerImpl>(activity.getSystemService(WindowManager::class.java)).views
            .filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY }.forEach {
                val png = File("target/start/%02d.png".format(++shots))
                StartHost.savePng(it, png, 720, 1280)
                println("  (a ${it.javaClass.simpleName} shows over other apps: $png)")
            }
    }

    private companion object {
        /** In -Dstart.tap: the app is closed and started again. */
        const val RESTART = "{restart}"
        /** In -Dstart.tap: the permissions asked for in the system's settings are allowed, the charger is connected, another app comes to the front. */
        const val ALLOW = "{allow}"
        const val CHARGER = "{charger}"
        const val OPEN = "{open "
    }
}
