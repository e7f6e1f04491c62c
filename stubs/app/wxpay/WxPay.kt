// Stand-in for the WeChat Pay SDK glue (a billing service, not served): the pay page returns without paying, so the app asks its backend, which answers unpaid; see payprovider.PayProvider.
package app.wxpay

import android.app.Activity
import android.os.Handler
import android.os.Looper
import callback.PayCallback
import payprovider.PayProvider
import strategy.PayInfo
import strategy.PayStrategy

class WxPayInfo : PayInfo {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timestamp: String? = null
    var sign: String? = null
}

object WxPay : PayStrategy<WxPayInfo> {
    override fun pay(activity: Activity, payInfo: WxPayInfo, callback: PayCallback) {
        if (payInfo.prepayId.isNullOrEmpty()) {
            callback.onFailed(-1, "支付参数错误")
            return
        }
        Handler(Looper.getMainLooper()).post {
            PayProvider.closePage(payInfo.prepayId)
            callback.onSuccess()
        }
    }
}
