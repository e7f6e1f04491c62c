/*
 * Shows a full-screen floating overlay at partial transparency that displays a "skin", either as a
 * muted looping video or as a still image. BaseFloatView calls configureFloat to size and place
 * the overlay and bindViews to fill binding. setSkin and releasePlayer only reach the video view
 * once binding is set. Each setSkin call releases the previous player first, and the player is
 * also released when the view is detached.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.floating

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.BarUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFloatSkinViewBinding
import com.talnovex.androidacts.lib_biz.widget.floatWindow.BaseFloatView
import player.VodPlayer
import java.util.Locale
import viewbinding.ViewBindingHelper

class WiSkinFloatView @JvmOverloads constructor(
     context: Context, attrs: AttributeSet? = null) :
    BaseFloatView(context, attrs) {

    override fun getLayoutRes(): Int = R.layout.wi_float_skin_view

    override fun configureFloat(root: View?) {
        val barHeight: Int = BarUtils.getStatusBarHeight()
        // The status bar height is added so the overlay also covers the area under the bar; for
        // example, a 2340 px screen with an 80 px bar gives 2420 px.
        setFloatHeight(ScreenUtils.getScreenHeight() + barHeight)
        setFloatWidth(ScreenUtils.getScreenWidth())
        setFloatGravity(Gravity.CENTER)
        // This alpha is only the starting value, since setSkin replaces it with the caller's
        // value.
        setFloatAlpha(0.4f)
    }

    /**
     * Stays null until bindViews runs with a non-null root, and setSkin and releasePlayer skip the
     * video view while it is null.
     */
    var binding: WiFloatSkinViewBinding? = null

    override fun bindViews(root: View?) {
        binding = root?.let { ViewBindingHelper.bind(it, WiFloatSkinViewBinding::class.java) }
    }

    // .mp4 paths play as a muted looping video; anything else is shown as a still image.
    fun setSkin(alpha: Float, path: String) {
        // Releasing first stops any running video and clears the old thumbnail before the new skin
        // is applied.
        releasePlayer()
        setFloatAlpha(alpha)
        val videoView = binding?.videoView
        if (videoView != null) {
            if (path.isNotBlank()) {
                // The lowercase copy is used only for the extension check and the original path is
                // played, so "Skin.MP4" is treated as a video.
                val skinUrl = path.lowercase(Locale.getDefault())
                if (skinUrl.endsWith(".mp4")) {
                    videoView.setTXVodPlayer(VodPlayer(videoView.context))
                    videoView.setLoop(true)
                    videoView.setRenderMode(0)
                    videoView.setMute(true)
                    videoView.startPlay(path)
                    return
                }
            }
            // Reached for a blank path or any path without the ".mp4" extension.
            videoView.setThumb(path)
        }
    }

    fun releasePlayer() {
        val videoView = binding?.videoView
        if (videoView != null) {
            videoView.setThumb("")
            videoView.release()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Releases the player when the overlay leaves the window, even if setSkin is never called
        // again.
        releasePlayer()
    }
}
