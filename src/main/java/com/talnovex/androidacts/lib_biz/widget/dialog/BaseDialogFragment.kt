package com.talnovex.androidacts.lib_biz.widget.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/**
 * Base of the app's dialogs: the subclass gives its content in createView and may fix the dialog
 * window's size (pixels) before it shows.
 */
open class BaseDialogFragment : DialogFragment() {
    private var dialogWidth = WindowManager.LayoutParams.WRAP_CONTENT
    private var dialogHeight = WindowManager.LayoutParams.WRAP_CONTENT

    open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container, savedInstanceState)

    fun setDialogWidth(width: Int) {
        dialogWidth = width
    }

    fun setDialogHeight(height: Int) {
        dialogHeight = height
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(dialogWidth, dialogHeight)
    }
}
