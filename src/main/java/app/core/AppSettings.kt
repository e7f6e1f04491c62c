package app.core

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用设置（键值存储）；代码里各处的 AppSettings 名字都指向这里
 */
object AppSettings {
    private val store: SPUtils get() = SPUtils.getInstance("app_settings")

    /** 已同意的隐私协议对应的应用版本号，0 表示未同意 */
    fun getPrivacyVersion(): Int = store.getInt("privacy_version", 0)

    fun setPrivacyAllowed(allowed: Boolean) =
        store.put("privacy_version", if (allowed) AppUtils.getAppVersionCode() else 0)

    /** 调试信息页修改的接口域名，空为未修改 */
    fun getDomain(): String = store.getString("domain", "")

    fun setDomain(domain: String) = store.put("domain", domain, true)

    /** 服务端开关 screenshotAllowed：允许截屏录屏 */
    fun isScreenshotAllowed(): Boolean = store.getBoolean("screenshot_allowed", false)

    fun setScreenshotAllowed(allowed: Boolean) = store.put("screenshot_allowed", allowed)

    /** 设置页的录屏开关（服务端白名单内才能打开） */
    fun isScreenRecordOn(): Boolean = store.getBoolean("screen_record_on", false)

    fun setScreenRecordOn(on: Boolean) = store.put("screen_record_on", on)

    /** 设置页标题连点后显示调试信息入口 */
    fun isDebugShow(): Boolean = store.getBoolean("debug_show", false)

    fun setDebugShow(show: Boolean) = store.put("debug_show", show)

    /** 纯净模式：通知推送、个性化广告 */
    fun isNoticePush(): Boolean = store.getBoolean("notice_push", true)

    fun setNoticePush(on: Boolean) = store.put("notice_push", on)

    fun isAdSwitch(): Boolean = store.getBoolean("ad_switch", true)

    fun setAdSwitch(on: Boolean) = store.put("ad_switch", on)

    /** 服务端开关 unsubscribeEnabled：设置页显示彩铃退订 */
    fun isUnsubscribeEnabled(): Boolean = store.getBoolean("unsubscribe_enabled", true)

    fun setUnsubscribeEnabled(enabled: Boolean) = store.put("unsubscribe_enabled", enabled)

    /** 服务端开关 guestBindMode：1 付费强绑定，2 付费非强绑定，3 启动强登录 */
    fun getGuestBindMode(): String = store.getString("guest_bind_mode", "2")

    fun setGuestBindMode(mode: String?) = store.put("guest_bind_mode", mode ?: "2")

    /** 引导页自动翻页秒数，0 不自动翻页 */
    fun getGuideCountDownSeconds(): Int = store.getInt("guide_count_down", 5)

    fun setGuideCountDownSeconds(seconds: Int) = store.put("guide_count_down", seconds)

    /** 场景页上下滑动引导：未看过为 true */
    fun isGuideShown(): Boolean = store.getBoolean("scroll_guide", true)

    fun setGuideShown(show: Boolean) = store.put("scroll_guide", show)

    /** 预览页沉浸式引导：未看过为 true */
    fun isShowImmersiveGuide(): Boolean = store.getBoolean("immersive_guide", true)

    fun setShowImmersiveGuide(show: Boolean) = store.put("immersive_guide", show)

    /** 预览页换脸教程：关闭前每次进入都显示 */
    fun isShowChangeFaceCourse(): Boolean = store.getBoolean("change_face_course", true)

    fun setShowChangeFaceCourse(show: Boolean) = store.put("change_face_course", show)

    /** 广告配置（/open/common/advertise/config 的 data：广告类型 → 场景 → {status, spaceId}） */
    fun getAdConfig(): String = store.getString("ad_config", "")

    fun setAdConfig(json: String?) = store.put("ad_config", json.orEmpty())

    /** 订单状态最多查询次数（服务端开关 orderStatusRetryLimit），默认 50 */
    fun getOrderStatusRetryLimit(): Int = store.getInt("order_status_retry_limit", 50)

    fun setOrderStatusRetryLimit(limit: Int) = store.put("order_status_retry_limit", limit)

    /** 开通会员后游客是否须登录（服务端开关 loginSwitch），1 须登录 */
    fun getLoginSwitch(): Int = store.getInt("login_switch", 0)

    fun setLoginSwitch(value: Int) = store.put("login_switch", value)

    /** 登录方式（服务端开关 loginMode），1 不提供一键登录 */
    fun getLoginMode(): Int = store.getInt("login_mode", 0)

    fun setLoginMode(mode: Int) = store.put("login_mode", mode)
}
