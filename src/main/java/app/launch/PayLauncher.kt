/*
 * Forwards a payment call unchanged to the given PayStrategy, whose type parameter ties it to its
 * accepted PayInfo subtype.
 */
package app.launch

import android.app.Activity
import callback.PayCallback
import strategy.PayInfo
import strategy.PayStrategy
import kotlin.jvm.JvmStatic

/**
 * 支付配置
 */
object PayLauncher {
    @JvmStatic
    fun <T : PayInfo> pay(
        payStrategy: PayStrategy<T>,
        activity: Activity,
        payInfo: T,
        callback: PayCallback
    ) {
        payStrategy.pay(activity, payInfo, callback)
    }
}
