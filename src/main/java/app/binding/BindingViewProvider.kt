/*
 * Contract for holding a ViewBinding and building a Fragment's view from an inflater and nullable
 * container.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

interface BindingViewProvider<VB : ViewBinding> {
    val binding: VB

    fun Fragment.createView(inflater: LayoutInflater, container: ViewGroup?): View
}
