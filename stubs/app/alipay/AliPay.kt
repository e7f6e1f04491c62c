// Stand-in for the Alipay SDK glue (a billing service, not served): the cashier returns "result unconfirmed" without paying, so the app asks its backend, which answers unpaid; see payprovider.PayProvider.
package app.alipay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import callback.PayCallback
import payprovider.PayProvider
import strategy.PayInfo
import strategy.PayStrategy

/** orderInfo: the signed order string the backend made (key=value&...; out_trade_no names the order). */
class AliPayInfo(val orderInfo: String) : PayInfo

class AliPay : PayStrategy<AliPayInfo> {
    override fun pay(activity: Activity, payInfo: AliPayInfo, callback: PayCallback) {
        val orderRef = payInfo.orderInfo.split('&')
            .firstOrNull { it.startsWith("out_trade_no=") }?.substringAfter('=')
        Handler(Looper.getMainLooper()).post {
            PayProvider.closePage(orderRef)
            // like the SDK's 8000/6004 answers: the outcome is for the merchant backend to confirm
            callback.onSuccess()
        }
    }
}
