package com.talnovex.androidacts.lib_biz.bean.protocol

/** A deep link's jump data flag: is_login_after 1 asks for the login after the jump. */
class NeedLoginAfterBean {
    var is_login_after: Int = 0
}
