/*
 * Exposes the stored login mode to Java callers as a static call.
 */
package config

import app.core.AppSettings

/**
 * 登录配置：loginMode 1 时不提供一键登录/绑定
 */
object LoginConfig {
    @JvmStatic
    fun getLoginMode(): Int = AppSettings.getLoginMode()
}
