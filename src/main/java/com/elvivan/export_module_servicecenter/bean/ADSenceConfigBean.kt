package com.elvivan.export_module_servicecenter.bean

import com.blankj.utilcode.util.GsonUtils

/** 一个广告场景的配置：status 1 开启，spaceId 广告位 id */
class ADSenceConfigBean {
    var status: Int = 0
    var spaceId: String? = null

    /** Its JSON (the splash screens read the config back from it). */
    override fun toString(): String = GsonUtils.toJson(this)
}
