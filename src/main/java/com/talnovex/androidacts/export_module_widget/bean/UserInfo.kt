package com.talnovex.androidacts.export_module_widget.bean

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user as the mine tab shows it, read from the backend's user info
 * (GET /open/common/user/getUserInfo): a tourist has no mobile.
 */
class UserInfo {
    var mobile: String? = null
    var nickName: String? = null

    @SerializedName("memberFlag")
    var isVip: Boolean = false

    @SerializedName("lifelongFlag")
    var isLongestVip: Boolean = false

    @SerializedName(value = "expireDate", alternate = ["endDate"])
    var expireDate: String? = null
}
