/*
 * Reads and writes the API root through urls.Current.PATH and reads header values from
 * Settings.commonHeaders(), returning an empty string for any header that is absent.
 */
package network

import defaults.Settings
import urls.Current

/**
 * 网络配置：接口根地址（网络层 urls.Current）与公共请求头里的渠道、token、设备标识、UA
 */
object HttpConfig {
    @JvmStatic
    var baseUrl: String
        get() = Current.PATH
        set(value) {
            Current.PATH = value
        }

    @JvmStatic
    fun getChannel(): String = header("channel")

    @JvmStatic
    fun getToken(): String = header("token")

    @JvmStatic
    fun getDeviceId(): String = header("deviceId")

    /**
     * With no User-Agent header, falls back to the JVM http.agent property, or to an empty string
     * if that is unset too.
     */
    @JvmStatic
    fun getUserAgent(): String = header("User-Agent").ifEmpty { System.getProperty("http.agent").orEmpty() }

    private fun header(name: String): String = Settings.commonHeaders()[name].orEmpty()
}

/**
 * 当前接口域名（调试信息页显示的即请求实际使用的根地址）
 */
object ApiConfig {
    @JvmStatic
    val domain: String
        get() = HttpConfig.baseUrl

    val baseUrl: String get() = HttpConfig.baseUrl

    /** 调试页切换接口域名 */
    fun setBaseUrl(url: String) {
        // Writes through to the shared path, so later reads of domain and baseUrl return the new
        // value.
        HttpConfig.baseUrl = url
    }
}
