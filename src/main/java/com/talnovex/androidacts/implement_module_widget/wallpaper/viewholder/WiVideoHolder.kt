package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.view.View
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWallpaperVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiWallPaperBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import java.util.Locale
import viewbinding.ViewBindingHelper

/**
 * 壁纸详情的一页：全屏封面或视频（由 WiVideoManager 播放），“设置壁纸”交给页面的 WiCallbackProvider
 */
class WiVideoHolder(view: View, context: Context) : WiWallPaperBaseHolder<WiChildItemInfo>(view, context) {
    private var binding: WiItemWallpaperVideoBinding? = null
    private var item: WiChildItemInfo? = null

    override fun initView() {
        val binding = ViewBindingHelper.bind(itemView, WiItemWallpaperVideoBinding::class.java)
        this.binding = binding
        binding.setWallPaper.setOnClickListener { childData?.setWallpaper(item?.imagePic) }
        binding.tvSet.setOnClickListener { childData?.setWallpaper(item?.imagePic) }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })
    }

    override fun bindItem(model: WiChildItemInfo?) {
        item = model
        val binding = binding ?: return
        binding.titleBar.setTitle(model?.name ?: "")
        val pic = model?.imagePic
        val isVideo = pic?.lowercase(Locale.getDefault())?.endsWith(".mp4") == true
        binding.videoView.setThumb((if (isVideo) model?.firstFrameImage else pic) ?: "")
    }

    override fun onBindPayloads(model: WiChildItemInfo?, payloads: List<Any?>) {}
}
