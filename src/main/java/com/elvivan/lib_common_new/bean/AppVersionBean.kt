package com.elvivan.lib_common_new.bean

/**
 * Upgrade check answer (/open/common/app/upgrade/check?version=...): isNewVersion is true when
 * the installed version is the latest; otherwise the latest version's data.
 */
class AppVersionBean {
    var isNewVersion: Boolean = false
    var versionCode: Int = 0
    var versionName: String? = null
    var url: String? = null
    var upgradeDesc: String? = null
    var isForce: Boolean = false
}
