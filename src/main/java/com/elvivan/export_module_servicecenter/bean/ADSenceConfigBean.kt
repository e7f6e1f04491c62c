package com.elvivan.export_module_servicecenter.bean

/** 一个广告场景的配置：status 1 开启，spaceId 广告位 id */
class ADSenceConfigBean {
    var status: Int = 0
    var spaceId: String? = null
}
