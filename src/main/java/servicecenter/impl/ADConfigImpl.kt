/*
 * Looks up one ad type's scene config in the ad config JSON text from AppSettings.getAdConfig(),
 * returning null when the text is empty or isn't a JSON object, or when the type or the scene is
 * missing or not an object.
 */
package servicecenter.impl

import android.content.Context
import app.core.AppSettings
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.export_module_servicecenter.interfaces.IADConfig
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * 广告配置服务：从启动时存下的广告配置里取某广告类型某场景的配置
 */
@Route(path = "/servicecenter/ADConfigImpl")
class ADConfigImpl : IADConfig {
    override fun init(context: Context?) {
    }

    override fun getADConfig(adType: String, sences: String): JsonObject? {
        val json = AppSettings.getAdConfig()
        if (json.isEmpty()) return null
        val config = runCatching { JsonParser.parseString(json) }.getOrNull() as? JsonObject ?: return null
        return (config.get(adType) as? JsonObject)?.get(sences) as? JsonObject
    }
}
