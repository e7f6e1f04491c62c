// Stand-in for the ad-media attribution SDK glue (an ad service, not served): conversions are kept here, nothing is reported.
package media

import android.content.Context

object MediaUtils {
    /** Conversions the app reported since the last release (e.g. "pay"). */
    @JvmStatic
    val events = mutableListOf<String>()

    /** A purchase: the conversion the ad media are told about. */
    @JvmStatic
    fun onPaySuccess(context: Context) {
        events.add("pay")
    }

    /** Logout: drops the attributed user's session. */
    @JvmStatic
    fun release(context: Context) {
        events.clear()
    }
}
