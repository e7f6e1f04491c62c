// Stand-in for the payment providers' side (Alipay, WeChat Pay: billing services, not reached): no money moves; an order is settled only after a test's own call to payNext().
package payprovider

object PayProvider {
    private var payNext = false
    private val settled = mutableSetOf<String>()

    /** Test-only: the next payment page the app opens is paid, and its order settled. */
    @JvmStatic
    @Synchronized
    fun payNext() {
        payNext = true
    }

    /** Whether the provider settled the order with this reference (what a merchant backend queries). */
    @JvmStatic
    @Synchronized
    fun isSettled(orderRef: String?): Boolean = orderRef != null && orderRef in settled

    /** Test-only: forgets what was settled and any pending payNext(). */
    @JvmStatic
    @Synchronized
    fun reset() {
        payNext = false
        settled.clear()
    }

    /** The payment page closes: unpaid, unless a test asked for the next one to be paid. */
    @JvmStatic
    @Synchronized
    fun closePage(orderRef: String?) {
        if (payNext && !orderRef.isNullOrEmpty()) settled += orderRef
        payNext = false
    }
}
