package app.media

import android.app.Activity

import Iil11lIiII.i1l1111111i1il1_2
import li1IiilI1Il11ilI.l1iiII1i1Ii1lil_2
import lII1l1I1iI1Ii.il1liIil11I_2

// Closure that replays the intercepted call with its captured state.
open class ActivityCallbackTask(array: Array<Any>) : l1iiII1i1Ii1lil_2(array) {
    override fun run(array: Array<Any>): Any? {
        val state = this.state
        // The state order must be receiver, activity, then the two arguments, or these casts fail.
        PictureSelectorUtil.startVideoGalleryActivity(state[0] as PictureSelectorUtil, state[1] as Activity, state[2] as il1liIil11I_2, state[3] as i1l1111111i1il1_2)
        return null
    }
}
