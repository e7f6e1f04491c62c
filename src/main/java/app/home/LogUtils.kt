package app.home

import app.core.AppSettings
import app.login.cache.UserInfoManager

/** Flags of the signed-in user read by the ad flows. */
object LogUtils {
    /** A VIP member unlocks every item without an ad. */
    fun isPrivileged(): Boolean = UserInfoManager.isVip()

    /** The app version the add-widget guide was counted for. */
    fun getLastVersion(): String = AppSettings.getLastVersion()

    /** How often the add-widget guide was due in that version. */
    var counter: Int
        get() = AppSettings.getGuideCounter()
        set(value) = AppSettings.setGuideCounter(value)
}
