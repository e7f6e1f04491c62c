package widget

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers

/** Test set-up shared by the widget tests: WorkManager is there, Rx work runs at once, taps are not debounced against earlier tests, and each test opens its own widget database. */
object WidgetTestSupport {
    fun resetRooms() {
        // the manifest's start-up initializer, which Robolectric does not run; workers are queued, not run
        if (!WorkManager.isInitialized()) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().setExecutor { }.build())
        }
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // the taps' debounce keeps one time stamp for the process, and the test clock does not run
        app.home.ViewUtils.lastClickTime = 0
        WidgetRoom::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main looper until done() holds, for at most 10 s of real time. */
    fun awaitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}
