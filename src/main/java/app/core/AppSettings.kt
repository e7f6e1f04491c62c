package app.core

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用设置（键值存储）；代码里各处的 AppSettings 名字都指向这里
 */
object AppSettings {
    private val store: SPUtils get() = SPUtils.getInstance("app_settings")

    /** 启动页的隐私协议同意状态，即 PrivacyGate */
    fun isAgreePrivacy(): Boolean = PrivacyGate.isAllowed()

    fun setAgreePrivacy(agree: Boolean) = if (agree) PrivacyGate.allow() else setPrivacyAllowed(false)

    /** 服务端配置（/open/common/config/list）模块 module 的 key，没有时为 null */
    fun getConfigValue(module: String, key: String): String? = store.getString("config.$module.$key", null)

    /** 换成新拉取的配置（模块 → 键值）；null 清空 */
    fun saveConfig(modules: Map<String, Map<String, String>?>?) {
        store.all.keys.filter { it.startsWith("config.") }.forEach { store.remove(it) }
        modules?.forEach { (module, values) -> values?.forEach { (key, value) -> store.put("config.$module.$key", value) } }
    }

    /** 启动页：首次启动展示引导页，展示后清除 */
    var showGuidePage: Boolean
        get() = store.getBoolean("show_guide_page", true)
        set(value) = store.put("show_guide_page", value)

    /** 启动页：应用初始化状态（SplashContract.View.onAppInit） */
    fun setAppInit(init: Boolean) = store.put("app_init", init)

    /** 启动页：场景 1003 有素材时打开的配置开关 */
    fun setConfigSwitch(enabled: Boolean) = store.put("config_switch", enabled)

    /** 开屏广告，配置 common.splashAdEnabled，默认开 */
    fun isSplashAdEnabled(): Boolean = getConfigValue("common", "splashAdEnabled") != "0"

    /** 桌面快捷方式，配置 common.shortcutEnabled，默认关 */
    fun isShortcutEnabled(): Boolean = getConfigValue("common", "shortcutEnabled") == "1"

    /** 换脸功能（引导页保留换脸素材），配置 facechange.faceEnabled，默认关 */
    fun isShowFaceFunction(): Boolean = getConfigValue("facechange", "faceEnabled") == "1"

    /** 进首页前预加载的广告位 id（JSON 数组）与预加载策略，来自配置 common */
    val adSlotInterstitialFull: String? get() = getConfigValue("common", "adSlotInterstitialFull")
    val adSlotHorizontalNative: String? get() = getConfigValue("common", "adSlotHorizontalNative")
    val adSlotVerticalNative: String? get() = getConfigValue("common", "adSlotVerticalNative")
    val adPreloadPrimaryConfig: String? get() = getConfigValue("common", "adPreloadPrimary")
    val adPreloadSecondaryConfig: String? get() = getConfigValue("common", "adPreloadSecondary")

    /** 已同意的隐私协议对应的应用版本号，0 表示未同意 */
    fun getPrivacyVersion(): Int = store.getInt("privacy_version", 0)

    fun setPrivacyAllowed(allowed: Boolean) =
        store.put("privacy_version", if (allowed) AppUtils.getAppVersionCode() else 0)
}
