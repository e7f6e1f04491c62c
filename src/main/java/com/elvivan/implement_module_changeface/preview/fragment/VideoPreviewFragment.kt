/*
 * Plays a material's video across the whole page over its cover image. setEntity must come before
 * onCreateView, which reads the cover from the entity. onResume starts the video the first time
 * and resumes it afterwards, onPause pauses it, and onDestroyView releases the player. As a
 * result, the video plays only while this page is resumed.
 */
package com.elvivan.implement_module_changeface.preview.fragment

import adapter.MultipleFragmentImpl
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.elvivan.lib_common_new.bean.PreviewInfoBean
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import player.VerticalVodPlayer

/**
 * 素材预览的视频页（dataType -4）：封面（coverImage）之上循环播放素材的视频（showImage），
 * 只在本页显示时播放
 */
@Route(path = "/changeFace/preview/VideoPreviewFragment")
class VideoPreviewFragment : Fragment(), MultipleFragmentImpl<PreviewInfoBean> {
    private var entity: PreviewInfoBean? = null

    override fun setEntity(entity: PreviewInfoBean) {
        this.entity = entity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        VideoView(inflater.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // Looping restarts the video when it ends instead of stopping on its last frame.
            setLoop(true)
            setTXVodPlayer(VerticalVodPlayer(inflater.context))
            setThumb(entity?.reloadingBean?.coverImage.orEmpty())
        }

    override fun onResume() {
        super.onResume()
        val videoView = view as VideoView
        // A player with no url has not started yet, as on the first resume, so playback starts
        // from showImage; later resumes continue from where onPause stopped.
        if (videoView.player?.url == null) videoView.startPlay(entity?.reloadingBean?.showImage) else videoView.resume()
    }

    override fun onPause() {
        (view as VideoView).pause()
        // The video is paused before super.onPause runs.
        super.onPause()
    }

    override fun onDestroyView() {
        (view as VideoView).release()
        // The player is released before super.onDestroyView runs, while view still refers to the
        // VideoView.
        super.onDestroyView()
    }
}
