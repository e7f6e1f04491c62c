/*
 * Each payment method implements PayStrategy, typed by its own PayInfo.
 */
package strategy

import android.app.Activity
import callback.PayCallback

/** 支付参数的标记接口 */
interface PayInfo

/** 一种支付方式：拉起支付，结果回调 callback */
interface PayStrategy<T : PayInfo> {
    fun pay(activity: Activity, payInfo: T, callback: PayCallback)
}
