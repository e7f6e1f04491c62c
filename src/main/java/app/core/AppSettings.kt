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
}
