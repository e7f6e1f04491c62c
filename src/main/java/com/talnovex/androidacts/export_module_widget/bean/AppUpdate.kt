package com.talnovex.androidacts.export_module_widget.bean

/**
 * The backend's answer to the upgrade check (GET /open/common/app/upgrade/check): whether a newer
 * version exists, whether it is forced, how often a non-forced one is offered, and its package.
 */
class AppUpdate {
    var needUpdateFlag: Boolean = false
    var isForce: Boolean? = null
    var times: Int? = null
    var url: String? = null
    var upgradeDesc: String? = null
    var versionCode: Int = 0
    var versionName: String? = null
}
