// Stand-in for the Tencent VOD player (TXVodPlayer) the app's players wrap: Android's own MediaPlayer.
package player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.Surface

/**
 * Plays one url (file path or http address) onto the surface it is given; errors stop playback
 * instead of throwing.
 */
open class VodPlayer(val context: Context) {
    private var player: MediaPlayer? = null
    private var surface: Surface? = null
    var isLoop = false
        private set
    var isMute = false
        private set
    var url: String? = null
        private set
    var onVideoSize: ((Int, Int) -> Unit)? = null

    val isPlaying: Boolean
        get() = try { player?.isPlaying == true } catch (e: IllegalStateException) { false }

    fun setSurface(surface: Surface?) {
        this.surface = surface
        try { player?.setSurface(surface) } catch (e: IllegalStateException) { }
    }

    fun setLoop(loop: Boolean) {
        isLoop = loop
        try { player?.isLooping = loop } catch (e: IllegalStateException) { }
    }

    fun setMute(mute: Boolean) {
        isMute = mute
        val volume = if (mute) 0f else 1f
        try { player?.setVolume(volume, volume) } catch (e: IllegalStateException) { }
    }

    fun startPlay(url: String?): Int {
        stopPlay()
        if (url.isNullOrBlank()) return -1
        this.url = url
        val mp = MediaPlayer()
        player = mp
        return try {
            mp.setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            mp.setDataSource(url)
            mp.setSurface(surface)
            mp.isLooping = isLoop
            setMute(isMute)
            mp.setOnVideoSizeChangedListener { _, w, h -> onVideoSize?.invoke(w, h) }
            mp.setOnPreparedListener { it.start() }
            // An error only releases the player and nothing reports it, unlike TXVodPlayer, which
            // sends errors to its play listener.
            mp.setOnErrorListener { _, _, _ -> stopPlay(); true }
            mp.prepareAsync()
            0
        } catch (e: Exception) {
            stopPlay()
            -1
        }
    }

    fun pause() {
        try { if (isPlaying) player?.pause() } catch (e: IllegalStateException) { }
    }

    fun resume() {
        try { if (player != null && !isPlaying) player?.start() } catch (e: IllegalStateException) { }
    }

    fun stopPlay() {
        val mp = player ?: return
        player = null
        try { mp.stop() } catch (e: IllegalStateException) { }
        mp.release()
    }
}

/** The player the vertical (full-screen pager) previews use. */
class VerticalVodPlayer(context: Context) : VodPlayer(context)
