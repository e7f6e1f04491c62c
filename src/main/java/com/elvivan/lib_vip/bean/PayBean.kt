/*
 * Plain holder with no logic; every field starts null, so callers must allow for any order or
 * payment value being absent.
 */
package com.elvivan.lib_vip.bean

/**
 * 下单结果：orderId 与支付参数 payDetail（支付宝为订单串，微信为参数 JSON，解析回本类）
 */
class PayBean {
    var orderId: String? = null
    var payDetail: String? = null

    // 微信支付参数
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageVal: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}
