package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import java.util.Locale
import player.VerticalVodPlayer

/**
 * Plays the current page of the wallpaper pager: an mp4 loops on the page's VideoView, an image is
 * shown as its thumbnail. Pauses, resumes and releases with the lifecycle it observes.
 */
class WiVideoManager(private val context: Context) : DefaultLifecycleObserver {
    private var videoView: VideoView? = null
    private var urls: List<String> = emptyList()
    private var item: String? = null

    fun bindVideoView(view: VideoView?) {
        if (videoView !== view) videoView?.release()
        videoView = view
    }

    /** The urls in play order from [position]: that page first, then the pages after it. */
    fun buildUrlList(position: Int, all: List<String>?): List<String> {
        val list = all ?: return emptyList()
        if (position !in list.indices) return list
        return list.subList(position, list.size)
    }

    fun setUrlList(list: List<String>?) {
        urls = list ?: emptyList()
    }

    fun buildItem(url: String): String = url

    fun setItem(url: String?) {
        item = url
    }

    fun play() {
        val view = videoView ?: return
        val url = item ?: urls.firstOrNull() ?: return
        if (url.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            if (view.player == null) {
                view.setTXVodPlayer(VerticalVodPlayer(context))
                view.setLoop(true)
                view.setRenderMode(0)
                view.startPlay(url)
            } else {
                view.resume()
            }
        } else {
            view.setThumb(url)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        videoView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        videoView?.pause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        videoView?.release()
        videoView = null
    }
}
