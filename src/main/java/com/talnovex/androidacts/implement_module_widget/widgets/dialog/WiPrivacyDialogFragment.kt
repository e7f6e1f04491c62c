/*
 * Builds a two-button AlertDialog with a fixed title and message; AlertDialog buttons dismiss the
 * dialog after running their listener, so it closes on either choice.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.core.PrivacyGate

/**
 * 隐私政策弹窗：同意时记下同意（PrivacyGate），不同意只关闭
 */
class WiPrivacyDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("隐私政策")
            .setMessage("请阅读《用户协议》和《隐私政策》，同意后开始使用。")
            .setPositiveButton("同意") { _, _ -> PrivacyGate.allow() }
            .setNegativeButton("不同意") { _, _ -> dismiss() }
            .create()

    /**
     * newInstance takes no arguments, since the dialog has no state to set.
     */
    companion object {
        @JvmStatic
        fun newInstance(): WiPrivacyDialogFragment = WiPrivacyDialogFragment()
    }
}
