/*
 * Live wallpaper whose engine shows one file path. An mp4 loops on the wallpaper surface through
 * MediaPlayer; any other file is decoded as a bitmap and drawn once with a centre crop. The path
 * and sound flag come from AppSettings when the surface is created, or from a broadcast that
 * either carries them or asks for a reload. Each show releases the current player first, so an
 * engine holds at most one MediaPlayer, and visibility changes start or pause it.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Build
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import app.core.AppSettings
import java.util.Locale

/**
 * 动态壁纸服务：播放 AppSettings 中保存的壁纸路径，mp4 循环播放，图片铺满绘制。
 * 广播 action_set_video_wall_paper（action_wallpaper 100 带新路径与音量类型，101 重新读取设置）切换壁纸。
 */
class WiVideoWallPaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = VideoEngine()

    inner class VideoEngine : Engine() {
        // Null when nothing is playing, which includes image wallpapers.
        private var player: MediaPlayer? = null
        private var path: String = ""
        // 0 plays muted; any other value plays at full volume.
        private var voiceType = 0

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A missing intent or action gives null or 0, which matches neither case, so the
                // broadcast is ignored.
                when (intent?.getIntExtra(ACTION_KEY, 0)) {
                    ACTION_CHANGE -> {
                        // A missing path becomes empty, and show then only releases the player.
                        path = intent.getStringExtra(PATH_KEY) ?: ""
                        voiceType = intent.getIntExtra(VOICE_KEY, 0)
                        show()
                    }
                    ACTION_RELOAD -> load()
                }
            }
        }

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
            val filter = IntentFilter(ACTION_SET_VIDEO_WALLPAPER)
            // From Android 13 a runtime receiver must declare whether it is exported;
            // RECEIVER_NOT_EXPORTED keeps other apps from reaching it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                registerReceiver(receiver, filter)
            }
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            // Loading waits for the surface, because both the player and the canvas draw on it.
            load()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            // With no player (an image or nothing), visibility changes do nothing.
            val mp = player ?: return
            try {
                // start or pause can throw while the player is still preparing. The exception is
                // dropped, and the prepared listener starts playback later if the wallpaper is
                // visible.
                if (visible) mp.start() else mp.pause()
            } catch (e: IllegalStateException) {
            }
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            // Released before the superclass call, while the surface still exists.
            releasePlayer()
            super.onSurfaceDestroyed(holder)
        }

        override fun onDestroy() {
            unregisterReceiver(receiver)
            releasePlayer()
            super.onDestroy()
        }

        private fun load() {
            path = AppSettings.getWallpaperPath()
            voiceType = AppSettings.getBGMVolume()
            show()
        }

        private fun show() {
            releasePlayer()
            if (path.isBlank()) return
            // Only the extension decides: a name ending in ".MP4" also counts as video, and
            // anything else goes to drawImage.
            if (path.lowercase(Locale.getDefault()).endsWith(".mp4")) {
                val mp = MediaPlayer()
                player = mp
                try {
                    mp.setDataSource(path)
                    mp.setSurface(surfaceHolder.surface)
                    mp.isLooping = true
                    val volume = if (voiceType == 0) 0f else 1f
                    mp.setVolume(volume, volume)
                    // Playback starts once the player is prepared, and only if the wallpaper is
                    // visible then; otherwise onVisibilityChanged starts it.
                    mp.setOnPreparedListener { if (isVisible) it.start() }
                    mp.prepareAsync()
                } catch (e: Exception) {
                    // A setup failure drops the player and leaves the surface as it was.
                    releasePlayer()
                }
            } else {
                drawImage()
            }
        }

        private fun drawImage() {
            // A file that cannot be decoded draws nothing, so the last frame stays on screen.
            val bitmap = BitmapFactory.decodeFile(path) ?: return
            val holder = surfaceHolder
            val canvas = try { holder.lockCanvas() } catch (e: Exception) { null } ?: return
            try {
                val frame = holder.surfaceFrame
                // Centre crop: the larger ratio fills the frame. For a 1080x2400 frame and a
                // 2000x2000 bitmap, scale = max(0.54, 1.2) = 1.2, giving a 900x2000 source
                // rectangle at left 550, top 0.
                val scale = maxOf(frame.width() / bitmap.width.toFloat(), frame.height() / bitmap.height.toFloat())
                val w = (frame.width() / scale).toInt()
                val h = (frame.height() / scale).toInt()
                val left = (bitmap.width - w) / 2
                val top = (bitmap.height - h) / 2
                canvas.drawBitmap(bitmap, Rect(left, top, left + w, top + h), frame, null)
            } finally {
                // Posted even if drawing throws, so the canvas lock is always released.
                holder.unlockCanvasAndPost(canvas)
            }
        }

        private fun releasePlayer() {
            val mp = player ?: return
            // Cleared first, so the field never points to a released player.
            player = null
            // stop can throw when the player was never prepared; release runs regardless.
            try { mp.stop() } catch (e: IllegalStateException) { }
            mp.release()
        }
    }

    companion object {
        const val ACTION_SET_VIDEO_WALLPAPER = "action_set_video_wall_paper"
        const val ACTION_KEY = "action_wallpaper"
        const val PATH_KEY = "current_wallpaper_path"
        const val VOICE_KEY = "current_wallpaper_voice_type"
        const val ACTION_CHANGE = 100
        const val ACTION_RELOAD = 101
    }
}
