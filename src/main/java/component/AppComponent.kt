/*
 * A contract for app-wide components driven by the Application's lifecycle; only init and
 * getPriority have defaults (empty body, priority 0), and implementers must supply the rest.
 */
package component

import android.app.Application
import android.content.Context

/**
 * 应用级组件：随 Application 的 attachBaseContext / onCreate 一起运行
 */
interface AppComponent {
    /** 需要用户同意隐私协议后才能运行的初始化 */
    fun init() {}

    fun getPriority(): Int = 0

    fun registerActivityCallbacks(callbacks: Application.ActivityLifecycleCallbacks)

    fun unregisterActivityCallbacks(callbacks: Application.ActivityLifecycleCallbacks)

    fun attachBaseContext(base: Context)

    fun onCreate()
}
