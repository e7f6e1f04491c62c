/*
 * Replays an intercepted call to PictureSelectorUtil.startVideoGalleryActivity, ignoring run's
 * argument array and rebuilding the call from the four values captured in state.
 */
package app.media

import android.app.Activity

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import kotlin.jvm.functions.Function4

// Closure that replays the intercepted call with its captured state.
open class ActivityCallbackTask(array: Array<Any>) : AroundClosure(array) {
    override fun run(array: Array<Any>): Any? {
        val state = this.state
        // State must hold, in order, the receiver, activity, four-argument callback and join
        // point; any mismatch fails the cast.
        PictureSelectorUtil.startVideoGalleryActivity(state[0] as PictureSelectorUtil, state[1] as Activity, state[2] as Function4<String, Long, Int, Int, Unit>, state[3] as JoinPoint)
        return null
    }
}
