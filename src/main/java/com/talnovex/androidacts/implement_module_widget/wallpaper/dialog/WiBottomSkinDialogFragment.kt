/*
 * Bottom sheet offering image, video or cancel; callers register their callbacks through the two
 * setters before showing it. createView anchors the sheet to the bottom at full width. Each choice
 * dismisses the sheet first, then runs its callback if one is set.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.lib_biz.widget.dialog.BaseDialogFragment

/** The skin edit sheet at the bottom: use a picture or a video of one's own; each choice closes it. */
class WiBottomSkinDialogFragment : BaseDialogFragment() {
    /**
     * A null callback makes that choice only dismiss the sheet.
     */
    private var onImageClick: (() -> Unit)? = null
    private var onVideoClick: (() -> Unit)? = null

    fun setOnImageClickListener(listener: () -> Unit) {
        onImageClick = listener
    }

    fun setOnVideoClickListener(listener: () -> Unit) {
        onVideoClick = listener
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setDialogGravity(Gravity.BOTTOM)
        setDialogWidth(WindowManager.LayoutParams.MATCH_PARENT)
        val view = inflater.inflate(R.layout.wi_dialog_bottom_skin, container, false)
        // Because of ?., a button missing from the layout is simply left unwired.
        view.findViewById<View>(R.id.skinImage)?.setOnClickListener { dismiss(); onImageClick?.invoke() }
        view.findViewById<View>(R.id.skinVideo)?.setOnClickListener { dismiss(); onVideoClick?.invoke() }
        view.findViewById<View>(R.id.skinCancel)?.setOnClickListener { dismiss() }
        return view
    }

    companion object {
        fun create(): WiBottomSkinDialogFragment = WiBottomSkinDialogFragment()
    }
}
