/*
 * Grid cell for a wallpaper, skin or charge item. It shows a cover loaded with Glide, a marker for
 * video items, and a corner badge chosen by wallpaperType.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import android.content.Context
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.bumptech.glide.Glide
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemPaperListBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import java.util.Locale
import viewbinding.ViewBindingHelper

/**
 * 壁纸、皮肤、充电动画列表的一格：封面（视频取首帧图），会员或广告角标
 */
class WiListHolder(view: View, context: Context) : WiListBaseHolder<WiChildItemInfo>(view, context) {
    private var binding: WiItemPaperListBinding? = null

    override fun getHostContext() {
        binding = ViewBindingHelper.bind(itemView, WiItemPaperListBinding::class.java)
    }

    override fun onBind(data: Any?) {
        val item = data as? WiChildItemInfo ?: return
        val binding = binding ?: return
        // A video is recognised only by an imagePic ending in ".mp4" in any case; a null imagePic
        // counts as an image.
        val isVideo = item.imagePic?.lowercase(Locale.getDefault())?.endsWith(".mp4") == true
        // Videos use firstFrameImage as their cover instead of the mp4 address.
        val cover = if (isVideo) item.firstFrameImage else item.imagePic
        if (cover.isNullOrBlank()) {
            // Clearing the drawable stops a recycled cell from showing the previous item's cover.
            binding.image.setImageDrawable(null)
        } else {
            Glide.with(context).load(cover).into(binding.image)
        }
        binding.imageBasic.visibility = if (isVideo) View.VISIBLE else View.GONE
        // "2" shows the ad badge and "3" the VIP badge; any other value, null included, hides the
        // badge.
        when (item.wallpaperType) {
            "2" -> {
                binding.tag.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_advertis_detail))
                binding.tag.visibility = View.VISIBLE
            }
            "3" -> {
                binding.tag.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_vip))
                binding.tag.visibility = View.VISIBLE
            }
            else -> binding.tag.visibility = View.GONE
        }
    }
}
