package com.talnovex.androidacts.lib_biz.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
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

    private var dialogGravity = Gravity.CENTER
    private var fullScreen = false
    private var animStyle = 0
    private var canceledOutside = true

    open fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** The other form of createView some dialogs give their content in. */
    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** The third form: content in onCreateDialogView, size by width (pixels) and heightPercent (of the screen's height). */
    open fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createView(inflater, container, savedInstanceState) ?: createContentView(inflater, container, savedInstanceState)
            ?: onCreateDialogView(inflater, container, savedInstanceState)

    var width: Int
        get() = dialogWidth
        set(value) {
            dialogWidth = value
        }

    var heightPercent = 0

    fun setCanceledOutside(cancel: Boolean) {
        canceledOutside = cancel
    }

    fun setAnimStyle(style: Int) = setDialogAnimStyle(style)

    /** Styles the status bar while the dialog shows; runs once its view is made. */
    open fun initImmersionBar() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initImmersionBar()
    }

    fun setDialogGravity(gravity: Int) {
        dialogGravity = gravity
    }

    /** A full-screen dialog has no dimmed frame around its window. */
    fun setDialogFullScreen(fullScreen: Boolean) {
        this.fullScreen = fullScreen
    }

    fun setDialogAnimStyle(style: Int) {
        animStyle = style
    }

    fun setDialogWidth(width: Int) {
        dialogWidth = width
    }

    fun setDialogHeight(height: Int) {
        dialogHeight = height
    }

    override fun onStart() {
        super.onStart()
        val height = if (heightPercent > 0) resources.displayMetrics.heightPixels * heightPercent / 100 else dialogHeight
        dialog?.setCanceledOnTouchOutside(canceledOutside)
        dialog?.window?.setLayout(dialogWidth, height)
        dialog?.window?.setGravity(dialogGravity)
        if (animStyle != 0) dialog?.window?.setWindowAnimations(animStyle)
        if (fullScreen) dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
