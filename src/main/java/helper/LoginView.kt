package helper

import app.core.AppConfig
import app.core.AppSettings
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.elvivan.lib_common_new.bean.ConfigBean
import com.elvivan.lib_common_new.bean.FileFormatBean
import com.google.gson.JsonObject

/** What the launch chain loads for later screens: the launch route and the app and ad config. */
object LoginView {
    private val store: SPUtils get() = SPUtils.getInstance("app_store")

    /** Route of the first scene-1006 material. */
    fun setRoutePath(path: String) = store.put("route_path", path)

    object ConfigStore {
        /**
         * The app config's modules go to AppSettings (getConfigValue; null clears them), and the
         * server switches of module common to the settings that read them.
         */
        fun saveConfig(config: ConfigBean?) {
            AppSettings.saveConfig(config?.let { mapOf("common" to it.common, "facechange" to it.facechange) })
            val common = config?.common ?: return
            common["guestBindMode"]?.let { AppSettings.setGuestBindMode(it) }
            common["screenshotAllowed"]?.let { AppSettings.setScreenshotAllowed(it == "1") }
            common["unsubscribeEnabled"]?.let { AppSettings.setUnsubscribeEnabled(it == "1") }
            common["orderStatusRetryLimit"]?.toIntOrNull()?.let { AppSettings.setOrderStatusRetryLimit(it) }
            common["loginSwitch"]?.toIntOrNull()?.let { AppSettings.setLoginSwitch(it) }
        }

        /**
         * Read back by the ad config service (servicecenter.impl.ADConfigImpl); its feed place of the
         * lists (gromoreFeed, list) opens the lists' ad rows (AppConfig's biz ad info).
         */
        fun saveAdConfig(adConfig: JsonObject?) {
            AppSettings.setAdConfig(adConfig?.toString())
            val feed = (adConfig?.get("gromoreFeed") as? JsonObject)?.get("list") as? JsonObject
            AppConfig.setBizAdInfo(feed?.let { AppConfig.BizAdInfo().apply { isOpenAd = it.get("status")?.asInt == 1 } })
        }

        /** Accepted video upload format; null clears it. */
        fun saveFileFormat(format: FileFormatBean?) =
            store.put("video_format", format?.let { GsonUtils.toJson(it) }.orEmpty())
    }
}
