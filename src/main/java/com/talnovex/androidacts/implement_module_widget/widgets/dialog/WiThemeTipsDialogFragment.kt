/*
 * Uses the list dialog base with plain strings as items, each bound into its row's content text
 * view.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeTipsListBinding

/** Tips, one line of text a row. */
class WiThemeTipsDialogFragment : WiListDialogFragment<String>() {
    override fun createRow(parent: ViewGroup): View =
        WiItemThemeTipsListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    /**
     * Binds onto the row already inflated by createRow, so the row layout must keep a view with
     * the id content.
     */
    override fun bindRow(row: View, position: Int) {
        WiItemThemeTipsListBinding.bind(row).content.text = items[position]
    }

    companion object {
        fun newInstance() = WiThemeTipsDialogFragment()
    }
}
