package app.media

import app.core.AppSettings

/**
 * 服务端下发的功能开关，存于 AppSettings
 */
object SwitchConfigManager {
    @JvmStatic
    fun orderStatusRetryLimit(): Int = AppSettings.getOrderStatusRetryLimit()

    @JvmStatic
    fun getLoginSwitch(): Int = AppSettings.getLoginSwitch()
}
