/*
 * ARouter provider contract that returns an ad configuration as a Gson JsonObject, keyed by ad
 * type and scene, or null.
 */
package com.elvivan.export_module_servicecenter.interfaces

import com.alibaba.android.arouter.facade.template.IProvider
import com.google.gson.JsonObject

interface IADConfig: IProvider {

    /**
     * 获取广告配置
     *  adType 广告类型
     *  sences 场景
     */
    fun getADConfig(adType: String, sences: String): JsonObject?
}
