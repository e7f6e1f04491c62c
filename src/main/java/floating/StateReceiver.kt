package floating

import android.content.Context

/** The network state as the previews hear it (see home.ListCallback.register). */
object StateReceiver {
    interface IntentFilterProvider {
        fun onConnected(context: Context)
        fun onDisconnected(context: Context)
    }
}
