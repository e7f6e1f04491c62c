/*
 * Runs an in-app purchase: it creates an order on the server for Alipay or WeChat Pay, hands the
 * returned payment data to the matching SDK through PayLauncher, then polls the order status until
 * the order is settled, canceled or the retry limit is hit. Each server call shows a
 * non-cancelable loading state on the view and is bound to the view's lifecycle, and results and
 * failures go back through view callbacks. Polling runs on the shared main handler with the
 * presenter as token, and all rounds share the retryCount field, which each fresh start resets. A
 * ring order path posts a zero-amount order and only reports the resulting order id.
 */
@file:OptIn(ExperimentalStdlibApi::class)

package app.pay

import app.alipay.AliPay
import app.alipay.AliPayInfo
import mvp.BasePresenter
import app.pay.PayCallback as PayView
import callback.PayCallback
import app.request.errorMessage
import app.launch.PayLauncher
import app.media.SwitchConfigManager
import app.request.RequestBuilder
import app.wxpay.WxPay
import app.wxpay.WxPayInfo
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ThreadUtils
import androidx.core.os.HandlerCompat
import com.elvivan.lib_common_new.bean.OrderStatusBean
import com.elvivan.lib_vip.bean.PayBean
import com.rxjava.rxlife.life
import java.math.BigDecimal
import java.math.BigInteger
import javax.inject.Inject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

open class PayPresenter<V : PayView> @Inject constructor() : BasePresenter<V>(), PayRequest<V> {

    /**
     * Number of status requests made in the current polling run. startRequestOrderStatus compares
     * it against the limit, and each new run resets it to 0, so two runs at once would share and
     * advance one count.
     */
    private var retryCount = 0

    override fun requestAliPay(
        amount: BigDecimal,
        goodsId: Long,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isBuyMember: Boolean
    ) {
        view.showLoading("支付中", false)
        // The five fields form the order body and the reply is parsed as PayBean; the life binding
        // disposes the subscription when the view's lifecycle ends, so no handler runs after that.
        RequestBuilder.postJson("/open/common/order/aliPayOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .toObservableResponse<PayBean>(typeOf<PayBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe(
                { result ->
                    handleAliPayResult(isBuyMember, amount, subType, result)
                },
                { throwable ->
                    handleAliPayError(throwable)
                }
            )
    }

    override fun requestWeChatPay(
        amount: BigDecimal,
        goodsId: Long,
        discountAmount: BigDecimal,
        type: String,
        subType: String,
        isBuyMember: Boolean
    ) {
        view.showLoading("支付中", false)
        // Same request shape as the Alipay order, but here payDetail is parsed again in
        // handleWechatPayResult.
        RequestBuilder.postJson("/open/common/order/wechatPayOrder")
            .add("saleAmount", amount)
            .add("goodsId", goodsId)
            .add("discountAmount", discountAmount)
            .add("goodsGroupType", type)
            .add("goodsType", subType)
            .toObservableResponse<PayBean>(typeOf<PayBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe(
                { result ->
                    handleWechatPayResult(subType, isBuyMember, result)
                },
                { throwable ->
                    handleWechatPayError(throwable)
                }
            )
    }

    override fun requestOrderStatus(orderId: String?, canPay: Boolean, isBuyMember: Boolean, useMulti: Boolean) {
        // Resetting gives a full retry budget. useMulti only affects the first limit check, since
        // rounds scheduled later call startRequestOrderStatus with its default false and so
        // compare against 50.
        retryCount = 0
        startRequestOrderStatus(orderId, canPay, isBuyMember, useMulti)
    }

    override fun notifyPayResult(goodsId: Long, goodsType: String, belong: String?) {
        view.showLoading("", false)
        // Ring order with zero sale and discount amounts. The view gets the order id on success,
        // or null on any error, so null stands for failure.
        RequestBuilder.postJson("/open/common/order/ringPayOrder")
            .add("saleAmount", 0)
            .add("goodsId", goodsId)
            .add("discountAmount", 0)
            .add("goodsGroupType", "ring")
            .add("goodsType", goodsType)
            .add("belong", belong)
            .toObservableResponse<PayBean>(typeOf<PayBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe(
                { result -> onRingOrderSuccess(result) },
                { throwable -> onRingOrderError(throwable) }
            )
    }

    override fun destroy() {
        // Clears this presenter's callbacks on the shared main handler, so pending 3 s polls and
        // 1 s delayed success notices never fire after this.
        ThreadUtils.getMainHandler().removeCallbacksAndMessages(this)
    }

    private fun handleWechatPayResult(
        subType: String?,
        isBuyMember: Boolean,
        result: PayBean
    ) {
        view.hideLoading()
        try {
            // payDetail holds a JSON object with the WeChat Pay fields. It is parsed into a second
            // PayBean, and that bean gets the outer orderId because polling needs it. Any
            // exception while parsing or launching lands in the catch and shows a data error.
            val payDetailInfo = GsonUtils.fromJson(
                result.payDetail,
                PayBean::class.java
            )
            payDetailInfo.orderId = result.orderId
            // This flag later becomes canPay, so a paid upgrade order ends in memberUpgradeSuccess
            // instead of paySuccess.
            val useMulti = "upgrade" == subType
            startWechatPay(useMulti, payDetailInfo, isBuyMember)
        } catch (e: Exception) {
            view.showFailed("数据异常")
            e.printStackTrace()
        }
    }

    private fun handleWechatPayError(throwable: Throwable?) {
        view.hideLoading()
        view.showFailed(throwable!!.errorMessage())
    }

    private fun handleAliPayResult(
        isBuyMember: Boolean,
        amount: BigDecimal,
        subType: String,
        result: PayBean
    ) {
        view.hideLoading()
        // BigDecimal equals also compares scale, so only a zero with scale 0, such as
        // BigDecimal(0), takes the signing branch, and 0.00 goes to a normal payment. In the
        // signing branch the view gets the raw payDetail and order id and runs the signing itself.
        if (isBuyMember && amount == BigDecimal(BigInteger.ZERO)) {
            view.startAliPayAppSign(result.payDetail, result.orderId)
        } else {
            val useMulti = "upgrade" == subType
            // isBuyMember is passed as false, so polling after this payment checks payStatus
            // rather than agreementStatus.
            startAliPay(useMulti, result, false)
        }
    }

    private fun handleAliPayError(throwable: Throwable?) {
        view.hideLoading()
        view.showFailed(throwable!!.errorMessage())
    }

    private fun onRingOrderSuccess(result: PayBean) {
        view.hideLoading()
        view.requestRingOrderCallback(result.orderId)
    }

    /**
     * The error is not shown; the view receives null in place of an order id.
     */
    private fun onRingOrderError(throwable: Throwable) {
        view.hideLoading()
        view.requestRingOrderCallback(null)
    }

    /**
     * Launches Alipay on the current top activity with the order string from payDetail. SDK
     * success only means the client flow finished, so the server order status is polled next.
     * paySuccess2Goto travels on as canPay.
     */
    fun startAliPay(
        paySuccess2Goto: Boolean,
        result: PayBean,
        isBuyMember: Boolean
    ) {
        val alipayInfo = result.payDetail
        if (alipayInfo.isNullOrEmpty()) {
            view.showFailed("订单信息异常，请稍后再试")
            return
        } else {
            PayLauncher.pay(
                AliPay(),
                ActivityUtils.getTopActivity(),
                AliPayInfo(alipayInfo),
                object : PayCallback {
                    override fun onSuccess() {
                        // A new payment starts with a new retry budget.
                        retryCount = 0
                        view.showLoading("正在校验订单，请稍后", false)
                        startRequestOrderStatus(result.orderId, paySuccess2Goto, isBuyMember)
                    }

                    override fun onFailed(code: Int, reason: String?) {
                        view.showFailed(reason ?: "支付失败")
                    }

                }
            )

        }
    }


    /**
     * Copies the signed prepay fields into WxPayInfo for the WeChat SDK. The callbacks behave as
     * in startAliPay, and a null result stops with an order error message.
     */
    fun startWechatPay(
        paySuccess2Goto: Boolean,
        result: PayBean?,
        isBuyMember: Boolean
    ) {
        if (result == null) {
            view.showFailed("订单信息异常，请稍后再试")
            return
        } else {
            val payInfo = WxPayInfo()
            payInfo.sign = result.sign
            payInfo.timestamp = result.timestamp
            payInfo.partnerId = result.partnerId
            payInfo.packageValue = result.packageVal
            payInfo.appId = result.appId
            payInfo.nonceStr = result.nonceStr
            payInfo.prepayId = result.prepayId
            PayLauncher.pay(
                WxPay,
                ActivityUtils.getTopActivity(),
                payInfo,
                object : PayCallback {
                    override fun onSuccess() {
                        retryCount = 0
                        view.showLoading("正在校验订单，请稍后", false)
                        startRequestOrderStatus(result.orderId, paySuccess2Goto, isBuyMember)
                    }

                    override fun onFailed(code: Int, reason: String?) {
                        view.showFailed(reason ?: "支付失败")
                    }
                }
            )
        }
    }

    // Polls the order status every 3 s until the retry limit is reached.
    fun startRequestOrderStatus(
        orderId: String?,
        canPay: Boolean,
        isBuyMember: Boolean,
        useMulti: Boolean = false
    ) {
        // With the default limit of 50, each check that schedules a request sees retryCount from 0
        // to 49, and each request raises it by one. So the 50th unsettled reply hits the limit,
        // after about 150 s of delays.
        val retryThreshold = if (useMulti) SwitchConfigManager.orderStatusRetryLimit() else 50
        if (retryCount >= retryThreshold) {
            view.hideLoading()
            view.showFailed("获取订单信息失败")
            return
        } else {
            // The count rises only when the delayed task runs, so a removed task leaves it
            // unchanged.
            HandlerCompat.postDelayed(ThreadUtils.getMainHandler(), {
                retryOrderStatus(orderId, canPay, isBuyMember)
            }, this, 3000)
        }
    }

    fun requestOrderStatus(orderId: String?, canPay: Boolean, isBuyMember: Boolean) {
        // orderId goes into the path as it is; a null becomes the text "null" in the URL.
        RequestBuilder.get("/open/common/order/get/status/${orderId}")
            .toObservableResponse<OrderStatusBean>(typeOf<OrderStatusBean>().javaType)
            .life(view.bindLifecycleOwner())
            .subscribe(
                { result ->
                    handleOrderStatus(isBuyMember, orderId, canPay, result)
                },
                { throwable ->
                    retryOrderStatusOnError(orderId, canPay, isBuyMember, throwable)
                }
            )
    }

    private fun handleOrderStatus(
        isBuyMember: Boolean,
        orderId: String?,
        canPay: Boolean,
        result: OrderStatusBean
    ) {
        // Membership sign-up orders: a canceled payment ends the run first, and otherwise the
        // agreement status decides.
        if (isBuyMember) {
            if (result.payStatus == "canceled") {
                view.hideLoading()
                view.showFailed("支付已取消")
                return
            }
            // Any status not listed, in either branch, ends polling without hiding the loading or
            // telling the view.
            when (result.agreementStatus) {
                "signed" -> {
                    view.hideLoading()
                    // Loading is hidden at once, and the view's signedSuccess follows one second
                    // later.
                    HandlerCompat.postDelayed(ThreadUtils.getMainHandler(), {
                        onSignedSuccess()
                    }, this, 1000)
                }

                "terminated" -> {
                    view.hideLoading()
                    view.showFailed("已解约")
                }

                "unsigned" -> {
                    startRequestOrderStatus(orderId, canPay, isBuyMember)
                }
            }
        } else {
            // Payment orders: only "unpaid" keeps polling, and it uses the default limit.
            when (result.payStatus) {
                "paid" -> {
                    view.hideLoading()
                    HandlerCompat.postDelayed(ThreadUtils.getMainHandler(), {
                        notifyPaySuccess(canPay)
                    }, this, 1000)
                }

                "unpaid" -> {
                    startRequestOrderStatus(orderId, canPay, isBuyMember)
                }

                "canceled" -> {
                    view.hideLoading()
                    view.showFailed("支付已取消")
                }
            }
        }
    }

    private fun onSignedSuccess() {
        view.signedSuccess()
    }

    private fun retryOrderStatusOnError(
        orderId: String?,
        canPay: Boolean,
        isBuyMember: Boolean,
        throwable: Throwable
    ) {
        // The throwable is dropped and a failed request counts as one used retry, like an unpaid
        // reply. So repeated network errors also end in the final failure message.
        startRequestOrderStatus(orderId, canPay, isBuyMember)
    }

    private fun retryOrderStatus(orderId: String?, canPay: Boolean, isBuyMember: Boolean) {
        // Raised here, when the delayed task runs, not when it is scheduled.
        retryCount++
        requestOrderStatus(orderId, canPay, isBuyMember)
    }

    /**
     * Receives canPay. For payments started in this class it is true only for the "upgrade" goods
     * type.
     */
    private fun notifyPaySuccess(isFromMemberUpgrade: Boolean) {
        if (isFromMemberUpgrade) {
            view.memberUpgradeSuccess()
        } else {
            view.paySuccess()
        }
    }
}
