/*
 * Shows the cover of a theme detail page by setting the video view's thumbnail from the cover
 * theme's bgImg on each bind. The layout is bound once in initView, and nothing is set until that
 * bind succeeds.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeWallpaperBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import java.util.Locale
import viewbinding.ViewBindingHelper

/**
 * 主题详情页封面
 */
class WiThemeWallPaperHolder(view: View, context: Context) : WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {

    private var binding: WiItemThemeWallpaperBinding? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemThemeWallpaperBinding::class.java)
    }

    override fun bindThemeInfo(item: WiItemThemeInfo) {
        // With no cover info the thumbnail from any earlier bind is left unchanged.
        if (item.coverThemeInfo == null) return
        val binding = binding ?: return
        // 判断是否是视频壁纸
        val themePaper = item.coverThemeInfo?.themePaper
        // The extension check ignores case, so a themePaper of "a.MP4" counts as video.
        if (!themePaper.isNullOrBlank() && themePaper.lowercase(Locale.getDefault()).endsWith(".mp4")) {
            val frontCoverUrl = item.coverThemeInfo?.bgImg
            if (!frontCoverUrl.isNullOrBlank()) {
                // 作为视频封面
                binding.videoView.setThumb(frontCoverUrl)
                // This early return sets the same bgImg as the fallback below, so video and
                // non-video themes with a non-blank bgImg end up with the same thumbnail.
                return
            }
        }
        // 非视频或视频无封面时直接使用背景图
        val frontCover = item.coverThemeInfo?.bgImg
        if (!frontCover.isNullOrBlank()) {
            binding.videoView.setThumb(frontCover)
        } else {
            // A null or blank bgImg passes an empty string, whether or not the theme is a video.
            binding.videoView.setThumb("")
        }
    }
}
