package app.popup.task

import org.aspectj.lang.JoinPoint

import android.view.View

import com.elvivan.implement_module_servicecenter.widget.dialog.UserAgreementXPopup

import org.aspectj.runtime.internal.AroundClosure

class UserAgreementTask(args: Array<out Any?>?) : AroundClosure(args) {
    override fun run(args: Array<out Any?>): Any? {
        // Uses state, not args: popup, View, then JoinPoint; a wrong type or shorter array
        // throws.
        UserAgreementXPopup.runWithView(state[0] as UserAgreementXPopup, state[1] as View, state[2] as JoinPoint)
        return null
    }

}
