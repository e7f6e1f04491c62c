/*
 * Result callbacks for the check before use, one-value results, and success-or-error results.
 */
package callback

/** 使用前鉴权的结果 */
interface ActionCallback {
    fun onAuthSuccess()

    fun onRewardExchangeSuccess()

    fun onVipSuccess()
}

interface BoolCallback<T> {
    fun onResult(result: T)
}

interface ResultCallback<T> {
    fun onSuccess(result: T)

    fun onError(throwable: Throwable)
}
