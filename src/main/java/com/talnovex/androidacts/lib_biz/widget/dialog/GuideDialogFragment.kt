package com.talnovex.androidacts.lib_biz.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SizeUtils

/**
 * A new-user guide laid over the screen: an optional background picture, a content picture, a
 * pointing finger and a tip, each placed by its start and top margins (dp). A tap anywhere closes
 * it.
 */
class GuideDialogFragment : DialogFragment() {
    private var fullScreen = false
    @DrawableRes private var backgroundImage = 0
    @DrawableRes private var contentImage = 0
    @DrawableRes private var fingerImage = 0
    private var showFinger = false
    private var fingerWidth = 0f
    private var fingerHeight = 0f
    private var fingerMarginStart = 0f
    private var fingerMarginTop = 0f
    private var tipText: String? = null
    private var tipMarginStart = 0f
    private var tipMarginTop = 0f
    private var contentMarginStart = 0f
    private var contentMarginTop = 0f

    fun setFullScreen(fullScreen: Boolean) { this.fullScreen = fullScreen }
    fun setBackgroundImage(@DrawableRes res: Int) { backgroundImage = res }
    fun setContentImage(@DrawableRes res: Int) { contentImage = res }
    fun setFingerImage(@DrawableRes res: Int) { fingerImage = res }
    fun setShowFinger(show: Boolean) { showFinger = show }
    fun setFingerWidth(dp: Float) { fingerWidth = dp }
    fun setFingerHeight(dp: Float) { fingerHeight = dp }
    fun setFingerMarginStart(dp: Float) { fingerMarginStart = dp }
    fun setFingerMarginTop(dp: Float) { fingerMarginTop = dp }
    fun setTipText(text: String?) { tipText = text }
    fun setTipMarginStart(dp: Float) { tipMarginStart = dp }
    fun setTipMarginTop(dp: Float) { tipMarginTop = dp }
    fun setContentMarginStart(dp: Float) { contentMarginStart = dp }
    fun setContentMarginTop(dp: Float) { contentMarginTop = dp }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = FrameLayout(context)
        if (backgroundImage != 0) root.addView(ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            setImageResource(backgroundImage)
        }, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        if (contentImage != 0) root.addView(ImageView(context).apply { setImageResource(contentImage) },
            placed(-2, -2, contentMarginStart, contentMarginTop))
        if (showFinger && fingerImage != 0) root.addView(ImageView(context).apply { setImageResource(fingerImage) },
            placed(SizeUtils.dp2px(fingerWidth), SizeUtils.dp2px(fingerHeight), fingerMarginStart, fingerMarginTop))
        if (!tipText.isNullOrEmpty()) root.addView(TextView(context).apply {
            text = tipText
            setTextColor(Color.WHITE)
            textSize = 16f
        }, placed(-2, -2, tipMarginStart, tipMarginTop))
        root.setOnClickListener { dismissAllowingStateLoss() }
        return root
    }

    private fun placed(width: Int, height: Int, start: Float, top: Float) =
        FrameLayout.LayoutParams(width, height, Gravity.START or Gravity.TOP).apply {
            marginStart = SizeUtils.dp2px(start)
            topMargin = SizeUtils.dp2px(top)
        }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            setBackgroundDrawable(ColorDrawable(if (fullScreen) Color.TRANSPARENT else 0x99000000.toInt()))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    companion object {
        fun newInstance() = GuideDialogFragment()
    }
}
