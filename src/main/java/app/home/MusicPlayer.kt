/*
 * Plays sound assets through one lazily created MediaPlayer that play resets before each sound and
 * that is released when a sound finishes. getInstance returns a shared player; newInstance returns
 * an independent one.
 */
package app.home

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import java.io.FileDescriptor

class MusicPlayer {
    companion object {
        const val SOUND_JB = "voice/wooden_fish_jb.mp3"
        const val SOUND_KL = "voice/wooden_fish_kl.mp3"
        const val SOUND_JD = "voice/wooden_fish_jd.mp3"
        const val SOUND_QC = "voice/wooden_fish_qc.mp3"
        const val SOUND_QY = "voice/wooden_fish_qy.mp3"

        fun newInstance(): MusicPlayer {
            return MusicPlayer()
        }

        private val shared by lazy { MusicPlayer() }

        /** The player the editor's previews share (the wooden fish's knock sounds). */
        fun getInstance(): MusicPlayer = shared
    }

    private var mediaPlayer: MediaPlayer? = null


    fun release() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        mediaPlayer = null
    }

    fun play(context: Context, music: String) {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer()
        }
        var assetFileDescriptor: AssetFileDescriptor? = null
        try {
            mediaPlayer?.reset()
            // openFd needs the asset stored uncompressed; otherwise it throws, and the exception
            // is only printed.
            assetFileDescriptor = context.assets.openFd(music)
            val fileDescriptor: FileDescriptor = assetFileDescriptor.fileDescriptor
            mediaPlayer?.setDataSource(
                fileDescriptor, assetFileDescriptor.startOffset,
                assetFileDescriptor.length
            )

            mediaPlayer?.prepareAsync()
            mediaPlayer?.setOnPreparedListener {
                mediaPlayer?.start()
            }
            // Returning true marks the error handled, so the completion listener is not called and
            // the reset player stays allocated.
            mediaPlayer?.setOnErrorListener { _: MediaPlayer?, _: Int, _: Int ->
                mediaPlayer?.reset()
                true
            }
            // release nulls the field, so the next play builds a new MediaPlayer.
            mediaPlayer?.setOnCompletionListener { release() }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Closing is allowed once setDataSource returns.
            assetFileDescriptor?.close()
        }
    }
}
