/*
 * Exposes server-delivered feature switches and ad slot ids as static accessors for Java callers.
 * Most calls pass straight through to AppSettings, several names read the same stored flag, and
 * the ad ids come from the ad configuration with a built-in fallback.
 */
package app.media

import app.core.AppSettings
import app.login.cache.UserInfoManager
import com.blankj.utilcode.util.AppUtils
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import network.HttpConfig

/**
 * 服务端下发的功能开关，存于 AppSettings
 */
object SwitchConfigManager {
    @JvmStatic
    fun getBaseUrl(): String = AppSettings.getDomain()

    @JvmStatic
    fun setDomain(domain: String) = AppSettings.setDomain(domain)

    /** 有会话（游客或手机号登录后都有 token） */
    @JvmStatic
    fun isLoggedIn(): Boolean = !UserInfoManager.token.isNullOrEmpty()

    @JvmStatic
    fun getGuideCountDownSeconds(): Int = AppSettings.getGuideCountDownSeconds()

    /** 引导页最后一页倒计时结束后离开 */
    @JvmStatic
    fun isGuideCompleted(): Boolean = true

    // 截屏录屏：服务端允许（screenshotAllowed）或用户在设置页打开录屏（白名单）时不加 FLAG_SECURE
    @JvmStatic
    fun isScreenshotAllowed(): Boolean = AppSettings.isScreenshotAllowed()

    /**
     * isCaptureAllowed, isScreenCaptureEnabled and isProtectScreenOff return the same screenshot
     * flag as isScreenshotAllowed, so changing that setting moves all four.
     */
    @JvmStatic
    fun isCaptureAllowed(): Boolean = AppSettings.isScreenshotAllowed()

    @JvmStatic
    fun isScreenCaptureEnabled(): Boolean = AppSettings.isScreenshotAllowed()

    @JvmStatic
    fun isProtectScreenOff(): Boolean = AppSettings.isScreenshotAllowed()

    @JvmStatic
    fun isScreenRecordOn(): Boolean = AppSettings.isScreenRecordOn()

    @JvmStatic
    fun setScreenRecordOn(on: Boolean) = AppSettings.setScreenRecordOn(on)

    /**
     * isRecordAllowed, isScreenCaptureWhitelisted and isCaptureBlocked all read the screen record
     * flag that setScreenRecordOn writes.
     */
    @JvmStatic
    fun isRecordAllowed(): Boolean = AppSettings.isScreenRecordOn()

    @JvmStatic
    fun isScreenCaptureWhitelisted(): Boolean = AppSettings.isScreenRecordOn()

    @JvmStatic
    fun isCaptureBlocked(): Boolean = AppSettings.isScreenRecordOn()

    @JvmStatic
    fun isDebugShowEnabled(): Boolean = AppSettings.isDebugShow()

    @JvmStatic
    fun setDebugShow(show: Boolean) = AppSettings.setDebugShow(show)

    /** 服务端关闭彩铃退订时隐藏设置页的退订入口 */
    @JvmStatic
    fun isSubscribeHidden(): Boolean = !AppSettings.isUnsubscribeEnabled()

    /**
     * The plain unsubscribe flag, always the opposite of isSubscribeHidden.
     */
    @JvmStatic
    fun isEnabled(): Boolean = AppSettings.isUnsubscribeEnabled()

    @JvmStatic
    fun guestBindMode(): String = AppSettings.getGuestBindMode()

    @JvmStatic
    fun isNoticePushEnabled(): Boolean = AppSettings.isNoticePush()

    @JvmStatic
    fun setNoticePush(on: Boolean) = AppSettings.setNoticePush(on)

    @JvmStatic
    fun isAdSwitchEnabled(): Boolean = AppSettings.isAdSwitch()

    @JvmStatic
    fun setAdSwitch(on: Boolean) = AppSettings.setAdSwitch(on)

    /**
     * Reflects whether the installed app is debuggable, not a server switch.
     */
    @JvmStatic
    fun isDebugMode(): Boolean = AppUtils.isAppDebug()

    /**
     * Compares only the HttpConfig channel, so a channel that exists just as AppInfo's default
     * never counts as test.
     */
    @JvmStatic
    fun isTestChannel(): Boolean = HttpConfig.getChannel() == "test"

    // 广告位 id：广告配置里的，没有时用内置的
    @JvmStatic
    fun splashConfig(): String = spaceId("gromoreSplash", "spashCodeLaunch", "102764814")

    @JvmStatic
    fun fullScreenConfig(): String = spaceId("gromoreInterstitial", "home", "102764332")

    @JvmStatic
    fun infoFlowConfig(): String = spaceId("gromoreFeed", "list", "102763558")

    @JvmStatic
    fun portraitInfoFlowConfig(): String = spaceId("gromoreVerFeed", "collectionList", "102772456")

    @JvmStatic
    fun drawConfig(): String = spaceId("gromoreDraw", "previewList", "102772552")

    @JvmStatic
    fun rewardVideoConfig(): String = spaceId("gromoreReward", "unlock", "102763087")

    /**
     * Takes the scene's spaceId when the ad config exists and its id is non-empty; a missing
     * config, a null id or an empty id all fall back to the built-in one, so with no splash config
     * splashConfig returns its default.
     */
    private fun spaceId(adType: String, scene: String, default: String): String =
        ADConfigProvider.getADSenceConfig(adType, scene)?.spaceId?.takeIf { it.isNotEmpty() } ?: default

    @JvmStatic
    fun orderStatusRetryLimit(): Int = AppSettings.getOrderStatusRetryLimit()

    @JvmStatic
    fun getLoginSwitch(): Int = AppSettings.getLoginSwitch()
}
