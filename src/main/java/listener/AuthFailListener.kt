package listener

/**
 * Outcome of the member page opened after a failed function auth: true when the user came back
 * with the membership opened (the page finished with RESULT_OK).
 */
interface AuthFailListener {
    fun onResult(opened: Boolean)
}
