/*
 * Holds the user's subscription state: whether the ring service is active, the unsubscribe page
 * address and the goods type.
 */
package com.elvivan.lib_common_new.bean

/** 用户的订阅信息：是否开通彩铃、彩铃退订页地址、商品类型 */
class SubscribeInfo {
    var userRingStatus: Boolean = false
    var ringUnsubscribeUrl: String? = null
    var goodsType: Int = 0
}
