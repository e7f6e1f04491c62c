/*
 * Starts the login route for a result when the activity is a BaseBindingActivity, whose launcher
 * then calls onClosed whatever the result code.
 */
package login

import android.app.Activity
import androidx.core.os.bundleOf
import me.charity.core.base.activity.BaseBindingActivity
import router.RouterUtils

/**
 * 打开登录页（type 2：保留游客身份、绑定手机号），登录页关闭后回调 onClosed。
 */
object LoginHelper {
    const val LOGIN_PATH = "/login/entrance/LoginActivity"

    @JvmStatic
    fun startLogin(activity: Activity, onClosed: (() -> Unit)? = null) {
        val launcher = (activity as? BaseBindingActivity<*>)?.mStartActivityLauncher
        if (launcher == null) {
            RouterUtils.navigate(activity, LOGIN_PATH, bundleOf("type" to 2))
            // Other activities navigate plainly, so onClosed runs at once, before the login page
            // has closed.
            onClosed?.invoke()
            return
        }
        RouterUtils.navigateForResult(activity, LOGIN_PATH, launcher, { _, _ -> onClosed?.invoke() }, bundleOf("type" to 2))
    }
}

fun startLogin(activity: Activity, onClosed: (() -> Unit)? = null) = LoginHelper.startLogin(activity, onClosed)
