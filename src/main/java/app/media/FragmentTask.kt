/*
 * Replays an intercepted call to PictureSelectorUtil.startGalleryFragment, using the four values
 * captured in state rather than the array passed to run.
 */
package app.media

import androidx.fragment.app.Fragment

import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import kotlin.jvm.functions.Function1

// Closure that replays the intercepted call with its captured state.
open class FragmentTask(array: Array<Any>) : AroundClosure(array) {
    override fun run(array: Array<Any>): Any? {
        val state = this.state
        // The state order must match receiver, fragment, one-argument callback and join point, or
        // a cast fails.
        PictureSelectorUtil.startGalleryFragment(state[0] as PictureSelectorUtil, state[1] as Fragment, state[2] as Function1<String, Unit>, state[3] as JoinPoint)
        return null
    }
}
