/*
 * Forwards a login call unchanged to the strategy passed in, whose type parameter ties it to the
 * LoginInfo subtype it accepts.
 */
package app.launch

import android.app.Activity
import callback.LoginCallback
import strategy.LoginInfo
import strategy.LoginStrategy
import kotlin.jvm.JvmStatic

/**
 * 登录配置
 */
object LoginLauncher {

    @JvmStatic
    fun <T : LoginInfo> login(
        loginStrategy: LoginStrategy<T>,
        activity: Activity,
        loginInfo: T,
        callback: LoginCallback
    ) {
        loginStrategy.login(activity, loginInfo, callback)
    }
}
