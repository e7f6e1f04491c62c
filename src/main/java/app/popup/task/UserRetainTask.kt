package app.popup.task

import org.aspectj.lang.JoinPoint

import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup

import org.aspectj.runtime.internal.AroundClosure

class UserRetainTask(args: Array<out Any?>?) : AroundClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        val campEffect = state
        // Uses state, not args: index 0 must be the popup and index 1 a JoinPoint, else a cast
        // fails.
        UserRetainXPopup.runWithCallback(campEffect[0] as UserRetainXPopup,campEffect[1] as JoinPoint )
        return null
    }

}
