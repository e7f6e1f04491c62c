/*
 * A one-button AlertDialog with a fixed title and instructions; the button only dismisses it, and
 * newInstance takes no arguments because the fragment keeps no state.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 添加小组件弹窗：说明如何把保存的小组件放到桌面
 */
class WiWidgetDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("添加小组件")
            .setMessage("长按桌面空白处，选择“小组件”，找到本应用的小组件拖到桌面即可。")
            .setPositiveButton("知道了") { _, _ -> dismiss() }
            .create()

    companion object {
        @JvmStatic
        fun newInstance(): WiWidgetDialogFragment = WiWidgetDialogFragment()
    }
}
