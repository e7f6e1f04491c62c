package app.popup.task

import org.aspectj.lang.JoinPoint

import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup

import org.aspectj.runtime.internal.AroundClosure

class UserRetainTask(args: Array<out Any?>?) : AroundClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        // Uses state, not args: index 0 must be the popup and index 1 a JoinPoint, else a cast
        // fails.
        UserRetainXPopup.runWithCallback(state[0] as UserRetainXPopup,state[1] as JoinPoint )
        return null
    }

}
