/*
 * Fills a list dialog with app entries and reports the tapped one. setContent gets a loader that
 * appends the entries and a click handler. The handler calls the listener with the entry at the
 * tapped position and then dismisses. createRow and bindRow draw each entry as a TextView with its
 * icon on the left.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.home.AppLauncher
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiAppInfo
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiListDialogFragment

/**
 * The quick-start widget's app picker: the shortcuts of the assets config, then the launcher apps
 * that are not system apps; a tap picks one and closes.
 */
class WiAppListFragment : WiListDialogFragment<WiAppInfo>() {
    /**
     * Null until setOnAppSelectedListener runs; a tap then only closes the dialog.
     */
    private var onAppSelected: ((WiAppInfo) -> Unit)? = null

    fun setOnAppSelectedListener(listener: (WiAppInfo) -> Unit) {
        onAppSelected = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("选择应用")
        // The loader appends in order, so the shortcuts always come before the visible apps.
        setContent({ list ->
            list.addAll(AppLauncher.loadShortcuts())
            list.addAll(AppLauncher.loadVisibleApps(requireContext()))
        }) { _, position ->
            onAppSelected?.invoke(items[position])
            dismiss()
        }
    }

    /**
     * Padding is in pixels, not dp, so the row spacing changes with screen density.
     */
    override fun createRow(parent: ViewGroup): View = TextView(parent.context).apply { setPadding(32, 24, 32, 24) }

    override fun bindRow(row: View, position: Int) {
        val app = items[position]
        (row as TextView).text = app.appName
        // A null icon leaves the left side of the row empty.
        row.setCompoundDrawablesWithIntrinsicBounds(app.icon, null, null, null)
    }

    companion object {
        @JvmStatic
        fun newInstance(): WiAppListFragment = WiAppListFragment()
    }
}
