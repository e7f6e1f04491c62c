package vip

import androidx.lifecycle.LifecycleOwner
import app.login.cache.UserInfoManager

/**
 * Whether the signed-in user is a member (VIP), as the session knows it.
 */
object VipChecker {
    interface Callback {
        fun onResult(isVip: Boolean)
    }

    fun check(owner: LifecycleOwner, callback: Callback) = callback.onResult(UserInfoManager.isVip())
}
