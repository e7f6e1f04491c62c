// Stand-in for lib_biz's Tencent VOD video view: a TextureView for player.VodPlayer under a thumbnail.
package com.talnovex.androidacts.lib_biz.widget.txvod

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import player.VodPlayer

/**
 * Shows a thumbnail (url, path or bitmap) until a video plays. Render mode 0 fills the view
 * (cropping), 1 fits the whole video inside it.
 */
class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), TextureView.SurfaceTextureListener {
    private val textureView = TextureView(context)
    val thumbView = ImageView(context)
    private var surface: Surface? = null
    var player: VodPlayer? = null
        private set
    private var renderMode = 0
    private var loop = false
    private var mute = false
    private var videoWidth = 0
    private var videoHeight = 0

    init {
        textureView.surfaceTextureListener = this
        thumbView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(thumbView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setTXVodPlayer(player: VodPlayer) {
        this.player?.stopPlay()
        this.player = player
        player.setLoop(loop)
        player.setMute(mute)
        player.setSurface(surface)
        player.onVideoSize = { w, h ->
            videoWidth = w
            videoHeight = h
            applyRenderMode()
            if (w > 0 && h > 0) thumbView.visibility = GONE
        }
    }

    fun setLoop(loop: Boolean) {
        this.loop = loop
        player?.setLoop(loop)
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
        player?.setMute(mute)
    }

    fun setRenderMode(mode: Int) {
        renderMode = mode
        applyRenderMode()
    }

    /** true fills the view (mode 0), false fits the video inside it (mode 1). */
    fun setRenderMode(fill: Boolean) = setRenderMode(if (fill) 0 else 1)

    fun startPlay(url: String?) {
        player?.startPlay(url)
    }

    fun setThumb(url: String) {
        thumbView.visibility = VISIBLE
        if (url.isBlank()) {
            thumbView.setImageDrawable(null)
        } else {
            Glide.with(context.applicationContext).load(url).into(thumbView)
        }
    }

    fun setThumb(bitmap: Bitmap) {
        thumbView.visibility = VISIBLE
        thumbView.setImageBitmap(bitmap)
    }

    /** Shows layer [index] on top: 0 the thumbnail, any other the video. */
    fun setIndex(index: Int) {
        thumbView.visibility = if (index == 0) VISIBLE else GONE
    }

    fun pause() {
        player?.pause()
    }

    fun resume() {
        player?.resume()
    }

    fun release() {
        player?.stopPlay()
        player = null
        videoWidth = 0
        videoHeight = 0
    }

    private fun applyRenderMode() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0 || h <= 0 || videoWidth <= 0 || videoHeight <= 0) return
        val sx = w / videoWidth
        val sy = h / videoHeight
        val scale = if (renderMode == 0) maxOf(sx, sy) else minOf(sx, sy)
        val matrix = Matrix()
        matrix.setScale(videoWidth * scale / w, videoHeight * scale / h, w / 2, h / 2)
        textureView.setTransform(matrix)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyRenderMode()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        player?.setSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
        applyRenderMode()
    }

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        player?.setSurface(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
