package theme

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.Backend
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import urls.Current

/** Runs the main looper until [done] holds (answers and downloads arrive there), for at most 10 s. */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** The backend replacement, started, with the app pointed at it (as a guest; taps not debounced by earlier tests). */
fun startBackend(): Backend {
    defaults.Settings.setHeader("token", null)
    app.login.cache.UserInfoManager.token = null
    app.home.ViewUtils.lastClickTime = 0
    // ARouter keeps the Application of its first init; each test has a new one
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
        .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
    return Backend().start().also { Current.PATH = it.baseUrl }
}

fun stopBackend(backend: Backend) {
    backend.stop()
    Current.PATH = Current.PRODUCTION
}

/** Installs an app with a launcher activity, labelled [label]. */
fun installLauncherApp(packageName: String, label: String) {
    val context: Context = RuntimeEnvironment.getApplication()
    val pm = shadowOf(context.packageManager)
    pm.installPackage(PackageInfo().apply {
        this.packageName = packageName
        applicationInfo = ApplicationInfo().apply {
            this.packageName = packageName
            nonLocalizedLabel = label
        }
    })
    val component = ComponentName(packageName, "$packageName.Main")
    pm.addActivityIfNotPresent(component)
    pm.addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
}

/** Text of the latest toast; the app's toasts (ToastUtils) carry it in their own view. */
fun latestToastText(): String? {
    val toast = ShadowToast.getLatestToast() ?: return null
    ShadowToast.getTextOfLatestToast()?.let { return it }
    fun find(v: View?): String? = when (v) {
        is TextView -> v.text?.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(toast.view)
}
