package app

import android.app.Application
import android.content.Context
import com.talnovex.androidacts.lib_biz.base.BaseAppDelegate
import com.talnovex.androidacts.lib_biz.base.CoreAppDelegate
import component.BaseComponent
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 应用入口：把 attachBaseContext / onCreate 交给 CoreAppDelegate
 */
class App : Application(), BaseComponent {
    override val executor: ExecutorService = Executors.newCachedThreadPool()

    private val delegate = CoreAppDelegate(this)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        delegate.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        delegate.onCreate()
        // SDK init waits for the privacy consent; the splash calls it again once the user agrees.
        delegate.initIfNeeded()
    }

    companion object {
        @JvmStatic
        fun getAppContext(): Context = BaseAppDelegate.instance
    }
}
