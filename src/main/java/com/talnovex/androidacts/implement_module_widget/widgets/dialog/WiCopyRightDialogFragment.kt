/*
 * Shows an AlertDialog built from three fields that the setters fill; the message defaults to
 * DEFAULT_CONTENT and the button to a fixed label.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * 版权声明弹窗：标题、声明内容和一个关闭按钮
 */
class WiCopyRightDialogFragment : DialogFragment() {
    private var title: CharSequence? = null
    private var content: CharSequence = DEFAULT_CONTENT
    private var buttonText: CharSequence = "确定"

    /**
     * The setters only take effect if called before the dialog is created, since onCreateDialog
     * reads the fields once; a null title shows no title.
     */
    fun setTitle(title: CharSequence?) {
        this.title = title
    }

    fun setContent(content: CharSequence) {
        this.content = content
    }

    fun setButtonText(text: CharSequence) {
        buttonText = text
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .setPositiveButton(buttonText) { _, _ -> dismiss() }
            .create()

    companion object {
        const val DEFAULT_CONTENT = "本主题的壁纸、图标与配图由作者提供，版权归原作者所有，仅供个人设置手机桌面使用，不得用于商业用途。如有侵权，请联系我们删除。"

        @JvmStatic
        fun newInstance(): WiCopyRightDialogFragment = WiCopyRightDialogFragment()
    }
}
