package app.popup.task

import org.aspectj.lang.JoinPoint

import android.view.View

import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup

import org.aspectj.runtime.internal.AroundClosure

class UserRetainViewTask(args: Array<out Any?>?) : AroundClosure(args) {
    @Throws(NoSuchMethodException::class)
    override fun run(args: Array<out Any?>): Any? {
        // Uses state, not args, in fixed order: popup, View, JoinPoint; a wrong type or shorter
        // array throws.
        UserRetainXPopup.runWithView(state[0] as UserRetainXPopup, state[1] as View, state[2] as JoinPoint)

        return null
    }

}
