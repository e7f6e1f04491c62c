/*
 * Keeps user and server-driven settings in the app_settings SharedPreferences file through
 * SPUtils, each under a fixed key with a default returned when absent. Most members are plain
 * get/set pairs. Server configuration is flattened by saveConfig into keys shaped
 * config.<module>.<key> and read back by getConfigValue. The flags and ad slot ids derived from it
 * re-read storage on every call, so they follow the latest saved configuration. Privacy consent
 * has two write paths: agreeing goes through PrivacyGate, while refusing and the stored version
 * code go through privacy_version.
 */
package app.core

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用设置（键值存储）；代码里各处的 AppSettings 名字都指向这里
 */
object AppSettings {
    /**
     * A getter, so SPUtils.getInstance is looked up on every access rather than held; all members
     * share the one app_settings file.
     */
    private val store: SPUtils get() = SPUtils.getInstance("app_settings")

    /** 动态壁纸：当前视频或图片路径，与其背景音量类型 */
    fun saveWallpaperPath(path: String) = store.put("wallpaper_path", path)

    /**
     * An empty string means no wallpaper path has been saved.
     */
    fun getWallpaperPath(): String = store.getString("wallpaper_path", "")

    /**
     * Reads 0 when the key has never been written; no setter in this object writes it.
     */
    fun getBGMVolume(): Int = store.getInt("wallpaper_bgm_volume", 0)

    /** 皮肤：QQ、微信各自的开关、图片或视频路径、透明度，以及是否已应用 */
    fun setQqSkinEnabled(enabled: Boolean) = store.put("skin_qq_enabled", enabled)

    /**
     * Both skins start disabled. QQ and WeChat keep separate keys, so changing one leaves the
     * other as it was.
     */
    fun isQqSkinEnabled(): Boolean = store.getBoolean("skin_qq_enabled", false)

    fun setQqSkinPath(path: String) = store.put("skin_qq_path", path)

    fun getQqSkinPath(): String = store.getString("skin_qq_path", "")

    fun setQqSkinAlpha(alpha: Float) = store.put("skin_qq_alpha", alpha)

    /**
     * An unset alpha reads 0.4, the same default as the WeChat skin below.
     */
    fun getQqSkinAlpha(): Float = store.getFloat("skin_qq_alpha", 0.4f)

    fun setWxSkinEnabled(enabled: Boolean) = store.put("skin_wx_enabled", enabled)

    fun isWxSkinEnabled(): Boolean = store.getBoolean("skin_wx_enabled", false)

    fun setWxSkinPath(path: String) = store.put("skin_wx_path", path)

    fun getWxSkinPath(): String = store.getString("skin_wx_path", "")

    fun setWxSkinAlpha(alpha: Float) = store.put("skin_wx_alpha", alpha)

    fun getWxSkinAlpha(): Float = store.getFloat("skin_wx_alpha", 0.4f)

    fun setSkinApplied(applied: Boolean) = store.put("skin_applied", applied)

    /**
     * Separate from the per-app enabled flags: either can be on while skin_applied is still false.
     */
    fun isSkinApplied(): Boolean = store.getBoolean("skin_applied", false)

    /** 充电动画：所选动画、充电时是否显示、提示音开关与动画声音 */
    fun setChargeAnimPath(path: String) = store.put("charge_anim_path", path)

    fun getChargeAnimPath(): String = store.getString("charge_anim_path", "")

    fun setChargeShowOnPower(show: Boolean) = store.put("charge_show_on_power", show)

    /**
     * Showing the animation on power connect defaults to on, as do both voice flags below.
     */
    fun isChargeShowOnPower(): Boolean = store.getBoolean("charge_show_on_power", true)

    fun saveVoiceSwitch(on: Boolean) = store.put("charge_voice_switch", on)

    fun isVoiceOn(): Boolean = store.getBoolean("charge_voice_switch", true)

    fun saveVoiceSelected(selected: Boolean) = store.put("charge_voice_selected", selected)

    fun isVoiceSelected(): Boolean = store.getBoolean("charge_voice_selected", true)
    /** 启动页的隐私协议同意状态，即 PrivacyGate */
    fun isAgreePrivacy(): Boolean = PrivacyGate.isAllowed()
    /**
     * Agreeing is delegated to PrivacyGate.allow, while refusing only resets privacy_version to 0
     * through setPrivacyAllowed, so the two directions write through different paths.
     */
    fun setAgreePrivacy(agree: Boolean) = if (agree) PrivacyGate.allow() else setPrivacyAllowed(false)
    /** 服务端配置（/open/common/config/list）模块 module 的 key，没有时为 null */
    fun getConfigValue(module: String, key: String): String? = store.getString("config.$module.$key", null)
    /** 换成新拉取的配置（模块 → 键值）；null 清空 */
    fun saveConfig(modules: Map<String, Map<String, String>?>?) {
        // Every existing config.* key is removed first, so a module or key missing from the new
        // map does not survive from an earlier fetch. A null map therefore just clears.
        store.all.keys.filter { it.startsWith("config.") }.forEach { store.remove(it) }
        // Flattens two levels into one key per value. Module common with {splashAdEnabled: 0} is
        // stored as config.common.splashAdEnabled = 0, which isSplashAdEnabled reads as off. With
        // no such key getConfigValue returns null; null != "0" keeps the splash ad on, while the
        // == "1" checks leave shortcut and face off. A null inner map skips its module.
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
    /**
     * Each slot getter re-reads storage and returns null when the configuration lacks the key; the
     * JSON array text is returned unparsed.
     */
    val adSlotHorizontalNative: String? get() = getConfigValue("common", "adSlotHorizontalNative")
    val adSlotVerticalNative: String? get() = getConfigValue("common", "adSlotVerticalNative")
    val adPreloadPrimaryConfig: String? get() = getConfigValue("common", "adPreloadPrimary")
    val adPreloadSecondaryConfig: String? get() = getConfigValue("common", "adPreloadSecondary")

    /** 已同意的隐私协议对应的应用版本号，0 表示未同意 */
    fun getPrivacyVersion(): Int = store.getInt("privacy_version", 0)

    /**
     * Consent stores the current app version code rather than a plain flag, so a reader can tell
     * which version was agreed to; withdrawal stores 0.
     */
    fun setPrivacyAllowed(allowed: Boolean) =
        store.put("privacy_version", if (allowed) AppUtils.getAppVersionCode() else 0)

    /** 调试信息页修改的接口域名，空为未修改 */
    fun getDomain(): String = store.getString("domain", "")

    /**
     * The third argument makes SPUtils commit synchronously instead of applying in the background,
     * so the new domain is on disk before this returns.
     */
    fun setDomain(domain: String) = store.put("domain", domain, true)

    /** 服务端开关 screenshotAllowed：允许截屏录屏 */
    fun isScreenshotAllowed(): Boolean = store.getBoolean("screenshot_allowed", false)

    fun setScreenshotAllowed(allowed: Boolean) = store.put("screenshot_allowed", allowed)

    /** 设置页的录屏开关（服务端白名单内才能打开） */
    fun isScreenRecordOn(): Boolean = store.getBoolean("screen_record_on", false)

    /**
     * Kept apart from screenshot_allowed: turning this on does not change the server flag, and
     * both default to off.
     */
    fun setScreenRecordOn(on: Boolean) = store.put("screen_record_on", on)

    /** 设置页标题连点后显示调试信息入口 */
    fun isDebugShow(): Boolean = store.getBoolean("debug_show", false)

    fun setDebugShow(show: Boolean) = store.put("debug_show", show)

    /** 纯净模式：通知推送、个性化广告 */
    fun isNoticePush(): Boolean = store.getBoolean("notice_push", true)

    fun setNoticePush(on: Boolean) = store.put("notice_push", on)

    /**
     * Both pure-mode switches default to on; writing false opts the user out.
     */
    fun isAdSwitch(): Boolean = store.getBoolean("ad_switch", true)

    fun setAdSwitch(on: Boolean) = store.put("ad_switch", on)

    /** 服务端开关 unsubscribeEnabled：设置页显示彩铃退订 */
    fun isUnsubscribeEnabled(): Boolean = store.getBoolean("unsubscribe_enabled", true)

    /**
     * Defaults to true, so the unsubscribe entry shows until the server switch turns it off.
     */
    fun setUnsubscribeEnabled(enabled: Boolean) = store.put("unsubscribe_enabled", enabled)

    /** 服务端开关 guestBindMode：1 付费强绑定，2 付费非强绑定，3 启动强登录 */
    fun getGuestBindMode(): String = store.getString("guest_bind_mode", "2")

    /**
     * A null mode from the server falls back to "2", the same value the getter returns when
     * nothing is stored.
     */
    fun setGuestBindMode(mode: String?) = store.put("guest_bind_mode", mode ?: "2")

    /** 引导页自动翻页秒数，0 不自动翻页 */
    fun getGuideCountDownSeconds(): Int = store.getInt("guide_count_down", 5)

    /**
     * An unset value gives 5 seconds per page.
     */
    fun setGuideCountDownSeconds(seconds: Int) = store.put("guide_count_down", seconds)

    /** 场景页上下滑动引导：未看过为 true */
    fun isGuideShown(): Boolean = store.getBoolean("scroll_guide", true)

    /**
     * Stores the "not yet seen" sense: pass false once the guide has been shown, since the getter
     * defaults to true.
     */
    fun setGuideShown(show: Boolean) = store.put("scroll_guide", show)

    /** 预览页沉浸式引导：未看过为 true */
    fun isShowImmersiveGuide(): Boolean = store.getBoolean("immersive_guide", true)

    /**
     * Same inverted sense as the scroll guide: write false once seen.
     */
    fun setShowImmersiveGuide(show: Boolean) = store.put("immersive_guide", show)

    /** 预览页换脸教程：关闭前每次进入都显示 */
    fun isShowChangeFaceCourse(): Boolean = store.getBoolean("change_face_course", true)

    fun setShowChangeFaceCourse(show: Boolean) = store.put("change_face_course", show)

    /** 广告配置（/open/common/advertise/config 的 data：广告类型 → 场景 → {status, spaceId}） */
    fun getAdConfig(): String = store.getString("ad_config", "")

    /**
     * Null is stored as an empty string, which is also what getAdConfig returns when nothing was
     * saved, so callers see one empty case.
     */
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

    /** The app version the saved quit-smoking values and the add-widget guide were counted for, "" before any. */
    fun getLastVersion(): String = store.getString("last_version", "")

    fun saveVersion(version: String) = store.put("last_version", version)

    /** How often the widget tab's add-widget guide was due in the last version. */
    fun getGuideCounter(): Int = store.getInt("guide_counter", 0)

    fun setGuideCounter(count: Int) = store.put("guide_counter", count)

    /** Quit-smoking widget: cigarettes, money and tar so far, and the brand with its unit price and tar. */
    fun getCount(): String = store.getString("smoke_count", "")

    /**
     * Values are stored as text, so callers parse them. An unset count or brand reads "", a price
     * "0.0" and tar "0.00".
     */
    fun saveCount(count: String) = store.put("smoke_count", count)

    fun getPrice(): String = store.getString("smoke_price", "0.0")

    fun savePrice(price: String) = store.put("smoke_price", price)

    fun getMilligrams(): String = store.getString("smoke_mg", "0.00")

    fun saveMilligrams(mg: String) = store.put("smoke_mg", mg)

    fun getBrandName(): String = store.getString("smoke_brand", "")

    fun saveBrandName(name: String) = store.put("smoke_brand", name)

    /**
     * The *_default pair uses keys separate from smoke_price and smoke_mg, so overwriting one pair
     * leaves the other, with the same fallback strings.
     */
    fun getPriceDefault(): String = store.getString("smoke_price_default", "0.0")

    fun savePriceDefault(price: String) = store.put("smoke_price_default", price)

    fun getMgDefault(): String = store.getString("smoke_mg_default", "0.00")

    fun saveMgDefault(mg: String) = store.put("smoke_mg_default", mg)
    // 主界面：运行版本、新手引导、升级弹窗

    /** 记录本次运行的应用版本名 */
    fun init(versionName: String) = store.put("app_version_name", versionName)

    /**
     * Both guides default to not shown; write true once each has been displayed.
     */
    fun isFirstGuideShown(): Boolean = store.getBoolean("first_guide_shown", false)

    fun setFirstGuideShown(shown: Boolean) = store.put("first_guide_shown", shown)

    fun isSlideGuideShown(): Boolean = store.getBoolean("slide_guide_shown", false)

    fun setSlideGuideShown(shown: Boolean) = store.put("slide_guide_shown", shown)

    /** 非强制升级弹窗计数所对应的应用版本 */
    var ignoredVersion: String
        get() = store.getString("upgrade_version", "")
        set(value) = store.put("upgrade_version", value)

    /** 当前版本已弹出非强制升级弹窗的次数 */
    fun getShowCount(): Int = store.getInt("upgrade_show_count", 0)

    /**
     * Written separately from ignoredVersion, so a caller moving to a new version must reset the
     * count itself.
     */
    fun setShowCount(count: Int) = store.put("upgrade_show_count", count)
}
