package app.home

import app.login.cache.UserInfoManager

/** Flags of the signed-in user read by the ad flows. */
object LogUtils {
    /** A VIP member unlocks every item without an ad. */
    fun isPrivileged(): Boolean = UserInfoManager.isVip()
}
