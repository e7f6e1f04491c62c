/*
 * Keeps the app's identifiers in mutable strings that start empty and are read through accessors
 * under other names; channel() prefers the HttpConfig channel, and token() gives an empty string
 * when the login cache holds none.
 */
package app.info

import app.login.cache.UserInfoManager
import network.HttpConfig

/**
 * 应用信息：AppConfig.initialize 填入的项目、产品、应用 id、国家与渠道
 */
object AppInfo {
    @JvmStatic
    var appId: String = ""

    @JvmStatic
    var projectID: String = ""

    @JvmStatic
    var productId: String = ""

    @JvmStatic
    var defCountry: String = ""

    @JvmStatic
    var defChannel: String = ""

    @JvmStatic
    fun tenantCode(): String = projectID

    @JvmStatic
    fun productId(): String = productId

    @JvmStatic
    fun applicationId(): String = appId

    @JvmStatic
    fun country(): String = defCountry

    /** 安装包渠道（激活上报返回的渠道优先） */
    @JvmStatic
    fun channel(): String = HttpConfig.getChannel().ifEmpty { defChannel }

    @JvmStatic
    fun token(): String = UserInfoManager.token.orEmpty()
}
