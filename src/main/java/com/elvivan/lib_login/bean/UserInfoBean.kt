/*
 * Holds the user profile as plain mutable fields with no logic; id defaults to zero, memberFlag
 * and lifelongFlag default to false, and every string field starts null.
 */
package com.elvivan.lib_login.bean

/**
 * The signed-in user (/open/common/user/getUserInfo), tourist or member.
 */
class UserInfoBean {
    var id: Long = 0
    var tenantCode: String? = null
    var productId: String? = null
    var applicationId: String? = null
    var userName: String? = null
    var nickName: String? = null
    var mobile: String? = null
    var avatar: String? = null
    var memberFlag: Boolean = false
    var lifelongFlag: Boolean = false
    var channel: String? = null
    var createDate: String? = null
    var startDate: String? = null
}
