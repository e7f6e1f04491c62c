package app.media

import androidx.fragment.app.Fragment

import Iil11lIiII.i1l1111111i1il1_2
import li1IiilI1Il11ilI.l1iiII1i1Ii1lil_2
import lII1l1I1iI1Ii.Il1iIII1IiIl1iI1_2

// Closure that replays the intercepted call with its captured state.
open class FragmentTask(array: Array<Any>) : l1iiII1i1Ii1lil_2(array) {
    override fun run(array: Array<Any>): Any? {
        val state = this.state
        // The state order must be receiver, fragment, then the two arguments, or these casts fail.
        PictureSelectorUtil.startGalleryFragment(state[0] as PictureSelectorUtil, state[1] as Fragment, state[2] as Il1iIII1IiIl1iI1_2, state[3] as i1l1111111i1il1_2)
        return null
    }
}
