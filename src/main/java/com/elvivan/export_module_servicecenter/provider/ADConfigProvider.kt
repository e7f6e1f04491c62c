/*
 * Kotlin object that obtains the IADConfig implementation once through ARouter injection. It then
 * exposes that implementation's result either as a raw JsonObject or parsed into
 * ADSenceConfigBean, and each lookup returns null when the service or its result is missing.
 */
package com.elvivan.export_module_servicecenter.provider

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.interfaces.IADConfig

object ADConfigProvider {


    // 使用 @JvmField 确保字段在 Java 层或与编译器生成的代码交互时能够正确访问
    @Autowired(name = "/servicecenter/ADConfigImpl")
    @JvmField
    var mADConfigService: IADConfig? = null

    /**
     * Runs on first access to the object, so ARouter must already be initialized by then.
     */
    init {

        ARouter.getInstance().inject(this)

    }

    fun getADConfigJson(adType: String, sences: String): JsonObject? {
        return mADConfigService?.getADConfig(adType, sences)

    }

    fun getADSenceConfig(adType: String, sences: String): ADSenceConfigBean? {
        val element: JsonElement? = getADConfigJson(adType, sences)
        // Converts the JsonObject back to a string and lets GsonUtils map it onto
        // ADSenceConfigBean.
        return if (element != null) GsonUtils.fromJson(element.toString(), ADSenceConfigBean::class.java) else null
    }

    fun getConfig(adType: String, sences: String): ADSenceConfigBean? = getADSenceConfig(adType, sences)
}
