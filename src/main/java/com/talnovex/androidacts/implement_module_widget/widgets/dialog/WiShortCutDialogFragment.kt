/*
 * A single-button AlertDialog whose message comes from the wi_theme_tips_desc string resource and
 * whose button only closes it.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talnovex.androidacts.implement_module_widget.R

/**
 * 桌面快捷方式弹窗：说明添加快捷方式需要的权限
 */
class WiShortCutDialogFragment : DialogFragment() {

    /**
     * The message is resolved from resources each time the fragment creates its dialog, so it
     * follows the current configuration.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle("桌面快捷方式")
            .setMessage(R.string.wi_theme_tips_desc)
            .setPositiveButton("知道了") { _, _ -> dismiss() }
            .create()

    companion object {
        @JvmStatic
        fun newInstance(): WiShortCutDialogFragment = WiShortCutDialogFragment()
    }
}
