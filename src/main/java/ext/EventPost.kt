package ext

import org.greenrobot.eventbus.EventBus

/** Posts an event on the app's bus on behalf of a screen. */
object ListCallback {
    fun post(from: Any?, event: Any) = EventBus.getDefault().post(event)
}
