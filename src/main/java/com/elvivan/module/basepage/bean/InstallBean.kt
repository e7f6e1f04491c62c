package com.elvivan.module.basepage.bean

/**
 * Install report answer (/open/common/action/report/active): the channel the install is counted
 * under.
 */
class InstallBean {
    var channel: String? = null
}
