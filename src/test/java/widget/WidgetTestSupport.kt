package widget

import com.talnovex.androidacts.lib_biz.room.WidgetRoom
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers

/** Test set-up shared by the widget tests: Rx work runs at once, and each test opens its own widget database. */
object WidgetTestSupport {
    fun resetRooms() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        WidgetRoom::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
}
