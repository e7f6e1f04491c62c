/*
 * Plain holder with no logic; only afterText can be null, and the int flags start as mode 0,
 * renewPop 1, renewSelect 0, subPop 1 and subCount 0.
 */
package com.elvivan.lib_vip.bean

/**
 * 订阅合规规则（/open/common/member/getCompliance）
 */
class SubscribeRuleBean {
    var goodsId: Long = 0
    var gType: String = ""
    var payType: String = ""

    /** 协议文案，自第一个“《”起为协议链接 */
    var type: String = ""
    /** 协议后的文案，含 {{price}}/{{period}} */
    var afterText: String? = null
    /** 1 不显示勾选框（非续费模式） */
    var mode: Int = 0
    /** 1 隐藏勾选框，2/3 显示勾选框，未勾选时弹协议 */
    var renewPop: Int = 1
    /** 1 默认勾选 */
    var renewSelect: Int = 0
    /** 2 支付前弹自动续费说明 */
    var subPop: Int = 1
    /** 说明弹窗按钮的等待秒数 */
    var subCount: Int = 0
}
