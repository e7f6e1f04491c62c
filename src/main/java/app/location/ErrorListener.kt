/*
 * Declares a callback that receives an integer error code with its Exception.
 */
package app.location

internal interface ErrorListener {
    fun onError(errorCode: Int, message: Exception)
}
