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
