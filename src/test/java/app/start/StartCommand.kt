package app.start

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.Backend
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
import org.robolectric.shadows.ShadowToast
import urls.Current

/**
 * The README's start command (the normal test run skips it): the backend replacement, then the app
 * from its launcher up to the main page, printing each screen's texts and saving its PNG.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartCommand {
    private var shots = 0

    @Test
    fun start() {
        val backend = Backend().start()
        Current.PATH = backend.baseUrl
        println("backend replacement: ${backend.baseUrl}")

        val splash = StartHost.launch()
        show(splash.get(), "launcher ${splash.get().javaClass.simpleName}")
        StartHost.click(splash.get(), "同意")
        show(splash.get(), "agreed, launch chain running")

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
                System.getProperty("start.link")?.takeIf { it.isNotBlank() }?.let { link -> followLink(screen!!, link) }
                System.getProperty("start.tap")?.split(',')?.filter { it.isNotBlank() }?.let { taps ->
                    ShadowToast.reset()
                    taps.fold(screen!!.get()) { current, text -> tap(current, text) }
                    // what the last tap led to, told as the code tells it: its toast (an order is polled for up to 150 s)
                    var steps = 0
                    while (ShadowToast.getTextOfLatestToast() == null && steps++ < 400) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
                        Thread.sleep(10)
                    }
                    ShadowToast.getTextOfLatestToast()?.let { println("== toast: $it") }
                }
                break
            }
            screen?.pause()?.stop()?.destroy()
            // that page covered the splash; back on it, the splash moves on
            splash.pause().stop()
            var ticks = 0
            StartHost.runUntil { ++ticks > 20 }
            splash.restart().start().resume()
        }
        backend.stop()
    }

    /** A deep link given with -Dstart.link reaches the main page as a user's tap on it would, and the screen it opens shows. */
    private fun followLink(main: ActivityController<Activity>, link: String) {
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
        var ticks = 0
        StartHost.runUntil { ++ticks > 40 }
        show(screen.get(), "link ${route.path}")
    }

    /** A tap on the view showing this text, as a user's; the screen it opens, if one, is shown and tapped on next. */
    private fun tap(current: Activity, text: String): Activity {
        while (StartHost.nextRoute() != null) continue
        StartHost.click(current, text)
        var ticks = 0
        StartHost.runUntil { ++ticks > 20 }
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return current.also { show(it, "tapped $text") }
        // an intent to another app (the system's installer, a browser) is told; the screen stays
        if (intent.component == null) return current.also { show(it, "tapped $text: started $intent") }
        @Suppress("UNCHECKED_CAST")
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        ticks = 0
        StartHost.runUntil { ++ticks > 40 }
        return screen.also { show(it, "tapped $text: ${it.javaClass.simpleName}") }
    }

    private fun show(activity: Activity, title: String) {
        val file = File("target/start/%02d.png".format(++shots))
        StartHost.savePng(activity, file)
        println("== $title ($file)")
        StartHost.visibleTexts(activity).forEach { println("  $it") }
    }
}
