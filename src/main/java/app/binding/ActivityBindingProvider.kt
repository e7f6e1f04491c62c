package app.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding

/** An activity's binding, inflated and set as its content by bindActivity. */
interface ActivityBindingProvider<VB : ViewBinding> {
    val binding: VB

    fun Activity.bindActivity()
}
