package com.elvivan.implement_module_servicecenter.bean

/** 录屏开关的服务端白名单：screenwhite 为 1 时在白名单内 */
class RecordScreenOnBean {
    var screenwhite: Int = 0
}
