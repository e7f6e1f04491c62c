package com.talnovex.androidacts.lib_biz.bean.protocol

/** A deep link's jump data flag: is_login 1 means the link needs a signed-in user. */
class NeedLoginBean {
    var is_login: Int = 0
}
