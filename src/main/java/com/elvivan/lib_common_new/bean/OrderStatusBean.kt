/*
 * Holds an order's id with its payment and agreement states as strings.
 */
package com.elvivan.lib_common_new.bean

/**
 * 订单状态：payStatus paid/unpaid/canceled，agreementStatus signed/unsigned/terminated
 */
class OrderStatusBean {
    var orderId: String? = null
    var payStatus: String? = null
    var agreementStatus: String? = null
}
