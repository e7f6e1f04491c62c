/*
 * Binds wallpaper skin preview rows, each showing a thumbnail, an alpha level and a skin icon. A
 * full bind picks the thumbnail and applies the alpha and the icon. A partial bind carries a
 * payload string that refreshes just the icon or just the alpha. The skin flag is shared by all
 * rows and is read at bind time.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSkinVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import viewbinding.ViewBindingHelper
import java.util.Locale

class WiSkinDetailAdapter() :
    BaseQuickAdapter<WiChildItemInfo, BaseViewHolder>(R.layout.wi_item_skin_video) {
    /**
     * Chooses the icon in applySkinIcon. Changing it through setSkinType only affects rows bound
     * afterwards or refreshed with the PREVIEW_SKIN payload.
     */
    private var qqSkin: Boolean = false

    fun setSkinType(qqSkin: Boolean) {
        this.qqSkin = qqSkin
    }

    override fun convert(holder: BaseViewHolder, item: WiChildItemInfo) {
        val binding = ViewBindingHelper.bindView(holder.itemView, WiItemSkinVideoBinding::class.java)
        applySkinIcon(binding)
        // Thumbnail order: a .mp4 path (case is ignored, so "clip.MP4" matches) with a first-frame
        // URL uses that URL. Otherwise one with a first-frame bitmap uses the bitmap. Otherwise
        // any non-blank path is used directly, even a .mp4 with neither frame, and failing that an
        // empty string is used.
        if (!item.imagePic.isNullOrBlank() && item.imagePic!!.lowercase(Locale.getDefault())
                .endsWith(".mp4") && !item.firstFrameImage.isNullOrBlank()
        ) {
            //视频第一帧封面图地址
            binding.videoView.setThumb(item.firstFrameImage!!)
            setVideoAlpha(binding, item.previewAlpha)
            return
        } else if (!item.imagePic.isNullOrBlank() && item.imagePic!!.lowercase(Locale.getDefault())
                .endsWith(".mp4") && item.firstFrameImageBitmap != null
        ) {
            //视频第一帧封面bitmap
            binding.videoView.setThumb(item.firstFrameImageBitmap!!)
            setVideoAlpha(binding, item.previewAlpha)
            return
        } else if (!item.imagePic.isNullOrBlank()) {
            //直接使用图片地址
            binding.videoView.setThumb(item.imagePic!!)
        } else {
            //没有图片地址
            binding.videoView.setThumb("")
        }
        setVideoAlpha(binding, item.previewAlpha)
    }

    private fun setVideoAlpha(binding: WiItemSkinVideoBinding, alpha: Float) {
        binding.videoView.alpha = alpha
    }

    override fun convert(holder: BaseViewHolder, item: WiChildItemInfo, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val binding = ViewBindingHelper.bindView(holder.itemView, WiItemSkinVideoBinding::class.java)
        // Only the first payload is read, and any value other than the two known strings changes
        // nothing.
        val payload = payloads[0]
        if (payload == "PREVIEW_SKIN") {
            //刷新皮肤切换逻辑
            applySkinIcon(binding)
        } else if (payload == "PREVIEW_ALPHA") {
            //刷新透明度
            setVideoAlpha(binding, item.previewAlpha)
        }
    }

    private fun applySkinIcon(binding: WiItemSkinVideoBinding) {
        if (qqSkin) {
            binding.skinIcon.setImageResource(R.mipmap.wi_bg_skin_qq)
        } else {
            binding.skinIcon.setImageResource(R.mipmap.wi_bg_skin_wx_detail)
        }
    }
}
