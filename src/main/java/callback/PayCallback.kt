package callback

/** 支付 SDK 的结果：onSuccess 表示支付流程已返回，订单以后台状态为准 */
interface PayCallback {
    fun onSuccess()
    fun onFailed(code: Int, reason: String?)
}
