// Stand-in for the push SDK's registration entry (not served): registers with the JPush stand-in; no push service is reached.
package push

import android.content.Context
import cn.jpush.android.api.JPushInterface

object PushManager {
    /** Whether register() ran in this process. */
    @JvmStatic
    var registered = false
        private set

    @JvmStatic
    fun register(context: Context) {
        JPushInterface.init(context.applicationContext)
        registered = true
    }
}
