package com.elvivan.lib_common_new.bean

/**
 * 游客登录/登录结果：token 与过期时间
 */
class TouristInfoBean {
    var token: String? = null
    var expire: String? = null
}
