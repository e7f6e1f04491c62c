/*
 * Around closure whose run passes its captured state to WiEditActivity.handleClick and returns
 * null.
 */
package app.ui.task

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import com.talnovex.androidacts.implement_module_widget.widget.activity.WiEditActivity

class EditActivityTask(os: Array<Any?>) : AroundClosure(os) {
    public override fun run(os: Array<Any?>): Any? {
        // The state must hold the activity, view and join point in that order, or the casts throw
        // ClassCastException.
        WiEditActivity.handleClick(
            state[0] as WiEditActivity,
            state[1] as View,
            state[2] as JoinPoint)
        return null
    }
}
