package app.start

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.service.DegradeService
import com.lxj.xpopup.core.BasePopupView
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** Runs the app from its launcher as a user meets it: the start tests' and the start command's host part. */
object StartHost {
    /** Builds and shows the launcher activity the manifest names. */
    fun launch(): ActivityController<out Activity> {
        LostRoutes.install()
        val app = RuntimeEnvironment.getApplication()
        // as Android names the default process (WorkManager runs work only there)
        app.applicationInfo.processName = app.packageName
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val name = app.packageManager.resolveActivity(intent, 0)!!.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(name) as Class<out Activity>, intent).setup().also { launched.add(it) }
    }

    private val launched = mutableListOf<ActivityController<out Activity>>()

    /** Destroys the launched screens, so that none stays subscribed to the app's events after its test. */
    fun destroyLaunched() {
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        launched.clear()
    }

    /** Runs the main looper, its clock advancing, until done() holds (false after 60 s). */
    fun runUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            if (System.currentTimeMillis() > deadline) return false
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(5)
        }
        return true
    }

    /** The route asked for next: that of the screen started for it, or one no screen is registered for. */
    fun nextRoute(): Route? {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        if (intent != null) {
            val path = LostRoutes.warehouse<RouteMeta>("routes").values
                .firstOrNull { it.destination?.name == intent.component?.className }?.path
            return Route(path ?: intent.component?.className.orEmpty(), intent)
        }
        return LostRoutes.paths.removeFirstOrNull()?.let { Route(it, null) }
    }

    /** Runs until a route is asked for and returns it. */
    fun awaitRoute(): Route? {
        var route: Route? = null
        runUntil { nextRoute()?.also { route = it } != null }
        return route
    }

    /** The popup on top of the activity, if one shows. */
    fun popup(activity: Activity): BasePopupView? {
        val decor = activity.window.decorView as ViewGroup
        return (decor.childCount - 1 downTo 0).map { decor.getChildAt(it) }.firstOrNull { it is BasePopupView } as BasePopupView?
    }

    /** Clicks the view with this text (its first line; an image's description), or "#id", inside the top popup (else the top shown dialog that has it, else the screen). */
    fun click(activity: Activity, text: String) {
        val roots = popup(activity)?.let { listOf(it) }
            ?: (ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().mapNotNull { it.window?.decorView } + activity.window.decorView)
        // the last one drawn, on top (a tab bar's label, not an unseen page's title)
        val matches = mutableListOf<View>()
        for (root in roots) {
            find(root) {
                val shown = if (it is TextView) it.text.lines().first() else it.contentDescription?.toString()
                if (shown == text && it.isShown) matches.add(it)
                false
            }
            // "#name": the view with that id (an icon without a text); "#name#2": the second one on the screen (a list's cell)
            if (text.startsWith("#")) {
                val (name, nth) = "${text.drop(1)}#1".split('#')
                val onScreen = mutableListOf<View>()
                find(root) {
                    if (it.id > 0xffffff && it.isShown && it.getGlobalVisibleRect(Rect()) && runCatching { it.resources.getResourceEntryName(it.id) }.getOrNull() == name) onScreen.add(it)
                    false
                }
                onScreen.getOrNull(nth.toInt() - 1)?.let(matches::add)
            }
            if (matches.isNotEmpty()) break
        }
        // further down a list: it scrolls on, as a finger moves it, until the view shows
        val list = if (matches.isEmpty()) roots.firstNotNullOfOrNull { root -> find(root) { it is RecyclerView && it.isShown && it.canScrollVertically(1) } } else null
        if (list != null) return click(activity, text.also { list.scrollBy(0, list.height / 2) })
        // as a touch would, the view or its nearest clickable parent takes it
        var target = matches.last()
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    /** The shown text field with this hint, inside the top popup (else the screen). */
    fun field(activity: Activity, hint: String): EditText =
        find(popup(activity) ?: activity.window.decorView) { it is EditText && it.hint?.toString() == hint && it.isShown } as EditText

    /** The texts the screen shows, top popup last. */
    fun visibleTexts(activity: Activity): List<String> {
        val texts = mutableListOf<String>()
        find(activity.window.decorView) {
            if (it is TextView && it.isShown && it.text.isNotBlank()) texts.add(it.text.toString())
            false
        }
        return texts
    }

    /** Draws the screen into a PNG. */
    fun savePng(activity: Activity, file: File) = savePng(activity.window.decorView, file, 720, 1280)

    /** Draws a view (its laid-out size up to the given one, else the given one) into a PNG. */
    fun savePng(root: View, file: File, defaultWidth: Int, defaultHeight: Int) {
        val width = root.width.takeIf { it in 1..defaultWidth } ?: defaultWidth
        val height = root.height.takeIf { it in 1..defaultHeight } ?: defaultHeight
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }

    class Route(val path: String, val intent: Intent?)
}

/** ARouter's lost-route hook: records paths no screen is registered for yet. */
class LostRoutes : DegradeService {
    override fun init(context: Context?) {}

    override fun onLost(context: Context?, postcard: Postcard) {
        paths.add(postcard.path)
    }

    companion object {
        val paths = mutableListOf<String>()

        fun install() {
            paths.clear()
            val meta = RouteMeta.build(RouteType.PROVIDER, LostRoutes::class.java, "/starthost/lost", "starthost", null, -1, Int.MIN_VALUE)
            warehouse<RouteMeta>("providersIndex")[DegradeService::class.java.name] = meta
            warehouse<RouteMeta>("routes")["/starthost/lost"] = meta
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> warehouse(field: String): MutableMap<String, T> =
            Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField(field)
                .apply { isAccessible = true }.get(null) as MutableMap<String, T>
    }
}
