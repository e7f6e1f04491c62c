/*
 * Reports whether a share succeeded, or failed with a code and reason.
 */
package callback

/** 分享的结果 */
interface ShareCallback {
    fun onSuccess()
    fun onFailed(code: Int, reason: String?)
}
