/*
 * Inflates an Activity's ViewBinding and installs its root as the activity's content view.
 */
package app.binding

import android.app.Activity
import androidx.viewbinding.ViewBinding

class ViewBindingActivityDelegate<VB : ViewBinding> : ActivityBindingProvider<VB> {
    /**
     * Unset until bindActivity runs, so reading binding earlier throws.
     */
    private lateinit var _binding: VB

    override val binding: VB
        get() = _binding

    override fun Activity.bindActivity() {
        _binding = ViewBindingInflater.inflate(this, layoutInflater)
        setContentView(binding.root)
    }
}
