package util

import com.blankj.utilcode.util.SPUtils

/**
 * What the launch chain keeps about this install: the device id (/open/common/user/device), the
 * channel the install was reported under and the tourist token. The network layer sends the
 * device id and channel as common headers (see setup.AppSetup).
 */
object AppStore {
    private val store: SPUtils get() = SPUtils.getInstance("app_store")

    fun deviceId(): String = store.getString("device_id", "")

    fun saveDeviceId(deviceId: String?) = store.put("device_id", deviceId.orEmpty())

    val channel: String get() = store.getString("channel", "")

    fun saveChannel(channel: String) = store.put("channel", channel)

    var token: String?
        get() = store.getString("token", "")
        set(value) = store.put("token", value.orEmpty())

    fun saveToken(token: String?) {
        this.token = token
    }
}
