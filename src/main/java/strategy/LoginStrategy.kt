/*
 * Each login method implements LoginStrategy, typed by its own LoginInfo.
 */
package strategy

import android.app.Activity
import callback.LoginCallback

/** 第三方登录参数的标记接口 */
interface LoginInfo

/** 一种第三方登录方式 */
interface LoginStrategy<T : LoginInfo> {
    fun login(activity: Activity, loginInfo: T, callback: LoginCallback)
}
