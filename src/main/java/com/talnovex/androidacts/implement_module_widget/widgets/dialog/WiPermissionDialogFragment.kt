/*
 * Fills the rows through the list dialog base, showing each item's title and icon plus a status
 * label from a permission check.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPermissionListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemInfo
import permission.PermissionChecker

/** The permissions the skins need, row 0 usage access and row 1 the floating window, each with whether it is on. */
class WiPermissionDialogFragment : WiListDialogFragment<WiItemInfo>() {
    override fun createRow(parent: ViewGroup): View =
        WiItemPermissionListBinding.inflate(LayoutInflater.from(parent.context), parent, false).root

    override fun bindRow(row: View, position: Int) {
        val binding = WiItemPermissionListBinding.bind(row)
        binding.item.text = items[position].title
        binding.ivIcon.setImageResource(items[position].icon)
        // Position 0 checks usage access and every other position the floating-window permission;
        // the check runs at bind time, so the label changes only when the row is bound again.
        val granted = if (position == 0) PermissionChecker.hasUsageAccess(row.context) else PermissionChecker.hasFloatWindow(row.context)
        binding.state.text = if (granted) "已开启" else "去开启"
    }

    companion object {
        fun newInstance() = WiPermissionDialogFragment()
    }
}
