/*
 * Presenter contract for payment flows: starting WeChat or Alipay payment, querying and confirming
 * order status, with results reported to a view bound to PayCallback.
 */
package app.pay

import mvp.IPresenter as ListCallback
import java.math.BigDecimal

/**
 * Unless passed, useBalance defaults to "0" and ignoreAmount to false in both payment requests.
 */
interface PayRequest<V : PayCallback> : ListCallback<V> {
    /**
     * 微信支付
     */
    fun requestWeChatPay(
        amount: BigDecimal,
        actualAmount: Long,
        idempotent: BigDecimal,
        payType: String,
        useBalance: String = "0",
        ignoreAmount: Boolean = false
    )

    /**
     * 支付宝支付
     */
    fun requestAliPay(
        amount: BigDecimal,
        actualAmount: Long,
        idempotent: BigDecimal,
        payType: String,
        useBalance: String = "0",
        ignoreAmount: Boolean = false
    )

    /**
     * 查询订单状态
     */
    fun requestOrderStatus(
        orderNo: String?,
        silent: Boolean,
        refreshDialogStatus: Boolean,
        finishOnSuccess: Boolean = false
    )

    /**
     * 确认订单支付状态
     */
    fun notifyPayResult(orderNo: Long, payType: String, orderStr: String?)

    fun destroy()
}
