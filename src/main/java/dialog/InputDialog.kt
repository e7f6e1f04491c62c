/*
 * Builds and shows a platform AlertDialog with one text field. The builder only collects flags and
 * texts; show() then creates the field, wires the OK button and returns the dialog already shown.
 * OK hands the field's text to the listener, while Cancel just closes the dialog.
 */
package dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.EditText

/**
 * 输入对话框：标题、输入框（预填内容与提示），确定时把输入交给回调
 */
class InputDialog {
    class Builder(private val context: Context) {
        private var cancelable = true
        /**
         * When false, OK leaves the dialog open after the listener runs, so the listener can check
         * the input and dismiss the dialog itself.
         */
        private var autoDismiss = true
        private var title: String? = null
        private var message: String? = null
        private var content: String? = null
        private var hint: String? = null
        private var listener: ((String?) -> Unit)? = null

        fun setCancelable(cancelable: Boolean) = apply { this.cancelable = cancelable }

        fun setAutoDismiss(autoDismiss: Boolean) = apply { this.autoDismiss = autoDismiss }

        /** message 为输入框上方的说明（空则不显示） */
        fun setInput(title: String?, message: String?, content: String?, hint: String?, listener: (String?) -> Unit) = apply {
            this.title = title
            this.message = message
            this.content = content
            this.hint = hint
            this.listener = listener
        }

        fun show(): AlertDialog {
            val input = EditText(context).apply {
                setText(content)
                this.hint = this@Builder.hint
            }
            val dialog = AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message?.ifEmpty { null })
                .setView(input)
                .setCancelable(cancelable)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, null)
                .create()
            // The OK click is attached after showing because the dialog's buttons exist only then;
            // a listener passed to setPositiveButton would close the dialog on every tap whatever
            // autoDismiss says.
            dialog.setOnShowListener {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                    listener?.invoke(input.text?.toString())
                    if (autoDismiss) dialog.dismiss()
                }
            }
            dialog.show()
            return dialog
        }
    }
}
