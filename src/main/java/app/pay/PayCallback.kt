/*
 * View callbacks for payment results; only paySuccess lacks a default empty body.
 */
package app.pay

import mvp.BaseView

interface PayCallback : BaseView {
    fun signedSuccess() {

    }

    fun memberUpgradeSuccess() {
    }

    fun startAliPayAppSign(orderInfo: String?, ticketId: String?) {}
    fun paySuccess()
    fun requestRingOrderCallback(result: String?){}
}
