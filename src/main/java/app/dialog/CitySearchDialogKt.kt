/*
 * Builds a new city search fragment and runs the caller's block on it before showing it with tag
 * "dialog".
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiCitySearchFragment

inline fun showCitySearch(fragmentManager: FragmentManager, block: WiCitySearchFragment.() -> Unit) {
    WiCitySearchFragment.newInstance().apply {
        block()
        show(fragmentManager, "dialog")
    }
}
