/*
 * Each of its six nullable strings matches a same-named TextView in
 * XpopupPaymentAgreementDescBinding.
 */
package com.elvivan.lib_vip.bean

/**
 * 自动续费说明弹窗文案（/open/common/member/formatCompliance）
 */
class RulePopWindowInfoBean {
    var currentDate: String? = null
    var startDesc: String? = null
    var step1Desc: String? = null
    var step2Desc: String? = null
    var firstDeductTime: String? = null
    var endDesc: String? = null
}
