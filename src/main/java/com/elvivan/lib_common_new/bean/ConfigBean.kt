package com.elvivan.lib_common_new.bean

/**
 * App config (/open/common/config/list?moduleName=common,facechange): each module's key/value
 * settings.
 */
class ConfigBean {
    var common: Map<String, String>? = null
    var facechange: Map<String, String>? = null
}
