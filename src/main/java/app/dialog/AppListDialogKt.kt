/*
 * Builds a new app list fragment, applies the caller's configuration block, then shows it under
 * tag "dialog".
 */
package app.dialog

import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WiAppListFragment

inline fun showAppList(fragmentManager: FragmentManager, block: WiAppListFragment.() -> Unit) {
    WiAppListFragment.newInstance().apply {
        block()
        show(fragmentManager, "dialog")
    }
}
