package com.talnovex.androidacts.lib_biz.widget.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * A confirm dialog: optional title, a message, and a positive and a negative button, each running
 * its action and closing the dialog.
 */
class ConfirmDialogFragment : DialogFragment() {
    private var title: CharSequence? = null
    private var message: CharSequence? = null
    private var positiveText: CharSequence = "确定"
    private var negativeText: CharSequence = "取消"
    private var positiveAction: (() -> Unit)? = null
    private var negativeAction: (() -> Unit)? = null

    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    fun setPositiveButton(text: CharSequence, action: () -> Unit) {
        positiveText = text
        positiveAction = action
    }

    fun setNegativeButton(text: CharSequence, action: () -> Unit) {
        negativeText = text
        negativeAction = action
    }

    /**
     * Recreated by the system (rotation, restored process), the dialog has lost its texts and
     * actions, so it closes instead of showing without them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
            .setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
            .create()

    companion object {
        @JvmStatic
        fun newInstance(): ConfirmDialogFragment = ConfirmDialogFragment()
    }
}
