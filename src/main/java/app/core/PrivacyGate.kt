package app.core

import com.blankj.utilcode.util.AppUtils

/**
 * 隐私协议门控逻辑
 *
 * 检测用户协议状态是否需要重新同意隐私协议。
 */
object PrivacyGate {
    /** 记录用户已同意隐私协议 */
    fun allow() = AppSettings.setPrivacyAllowed(true)


    /**
     * 检查用户是否已授权最新的隐私协议版本
     *
     * 本地保存的版本号为 0 或低于应用版本号时，清除同意状态并返回 false
     *
     * @return true=用户已同意当前版本隐私协议，无需重新授权
     */
    fun isAllowed(): Boolean {
        // Zero counts as no stored version. For example, a stored 5 with version code 6 needs
        // consent again.
        if (AppSettings.getPrivacyVersion() != 0 && AppSettings.getPrivacyVersion() >= AppUtils.getAppVersionCode()) {
            return true // 判断本地存储的隐私协议版本号是否大于等于 App 版本号
        } else {
            // This clears the stored agreement before reporting false.
            AppSettings.setPrivacyAllowed(false)
            return false
        }
    }
}
