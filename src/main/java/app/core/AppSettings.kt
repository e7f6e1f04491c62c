package app.core

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils

/**
 * 应用设置（键值存储）；代码里各处的 AppSettings 名字都指向这里
 */
object AppSettings {
    private val store: SPUtils get() = SPUtils.getInstance("app_settings")

    /** 动态壁纸：当前视频或图片路径，与其背景音量类型 */
    fun saveWallpaperPath(path: String) = store.put("wallpaper_path", path)

    fun getWallpaperPath(): String = store.getString("wallpaper_path", "")

    fun getBGMVolume(): Int = store.getInt("wallpaper_bgm_volume", 0)

    /** 皮肤：QQ、微信各自的开关、图片或视频路径、透明度，以及是否已应用 */
    fun setQqSkinEnabled(enabled: Boolean) = store.put("skin_qq_enabled", enabled)

    fun isQqSkinEnabled(): Boolean = store.getBoolean("skin_qq_enabled", false)

    fun setQqSkinPath(path: String) = store.put("skin_qq_path", path)

    fun getQqSkinPath(): String = store.getString("skin_qq_path", "")

    fun setQqSkinAlpha(alpha: Float) = store.put("skin_qq_alpha", alpha)

    fun getQqSkinAlpha(): Float = store.getFloat("skin_qq_alpha", 0.4f)

    fun setWxSkinEnabled(enabled: Boolean) = store.put("skin_wx_enabled", enabled)

    fun isWxSkinEnabled(): Boolean = store.getBoolean("skin_wx_enabled", false)

    fun setWxSkinPath(path: String) = store.put("skin_wx_path", path)

    fun getWxSkinPath(): String = store.getString("skin_wx_path", "")

    fun setWxSkinAlpha(alpha: Float) = store.put("skin_wx_alpha", alpha)

    fun getWxSkinAlpha(): Float = store.getFloat("skin_wx_alpha", 0.4f)

    fun setSkinApplied(applied: Boolean) = store.put("skin_applied", applied)

    fun isSkinApplied(): Boolean = store.getBoolean("skin_applied", false)

    /** 充电动画：所选动画、充电时是否显示、提示音开关与动画声音 */
    fun setChargeAnimPath(path: String) = store.put("charge_anim_path", path)

    fun getChargeAnimPath(): String = store.getString("charge_anim_path", "")

    fun setChargeShowOnPower(show: Boolean) = store.put("charge_show_on_power", show)

    fun isChargeShowOnPower(): Boolean = store.getBoolean("charge_show_on_power", true)

    fun saveVoiceSwitch(on: Boolean) = store.put("charge_voice_switch", on)

    fun isVoiceOn(): Boolean = store.getBoolean("charge_voice_switch", true)

    fun saveVoiceSelected(selected: Boolean) = store.put("charge_voice_selected", selected)

    fun isVoiceSelected(): Boolean = store.getBoolean("charge_voice_selected", true)

    /** 已同意的隐私协议对应的应用版本号，0 表示未同意 */
    fun getPrivacyVersion(): Int = store.getInt("privacy_version", 0)

    fun setPrivacyAllowed(allowed: Boolean) =
        store.put("privacy_version", if (allowed) AppUtils.getAppVersionCode() else 0)
}
