/*
 * Icon grid adapter that shows the square icon, the name and a rounded image. It also shows an
 * install hint for icons not yet installed and a check mark that follows isSelected. A partial
 * bind with "UPDATE_ITEM_ICON" refreshes only the check mark.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemIconCheckBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIconInfo
import ext.ViewExtensions
import image.loadImage
import app.transform.RoundedCornersTransform as RoundTransform
import viewbinding.ViewBindingHelper

class WiItemIconCheckAdapter(
    var itemWidth: Int,
    @LayoutRes
    layoutResId: Int
) : BaseQuickAdapter<WiThemeIconInfo, BaseViewHolder>(layoutResId) {

    protected override fun convert(holder: BaseViewHolder, item: WiThemeIconInfo) {
        val binding: WiItemItemIconCheckBinding = ViewBindingHelper.getBinding(
            holder.itemView,
            WiItemItemIconCheckBinding::class.java
        )
        // The icon is square, itemWidth minus dp2px(2f) on each side.
        binding.ivIcon.getLayoutParams().width = itemWidth - SizeUtils.dp2px(2f)
        binding.ivIcon.getLayoutParams().height = itemWidth - SizeUtils.dp2px(2f)
        binding.tvName.setText(item.name)
        binding.ivIcon.loadImage(
            context,
            item.path ?: "",
            0,
            0,
            RoundTransform(8.0f)
        )

        // installDesc is visible exactly when item.isInstall is false.
        if (!item.isInstall) {
            ViewExtensions.changeVisibility(binding.installDesc, true)
        } else {
            ViewExtensions.changeVisibility(binding.installDesc, false)
        }

        // Full binds set the selection as well, so a recycled row never keeps another item's check
        // state.
        binding.checkView.setSelected(item.isSelected)
    }

    /**
     * Only the first payload is tested. For "UPDATE_ITEM_ICON" the check view is reselected
     * without reloading the image or text, and any other first payload leaves the row as it was.
     */
    override fun convert(holder: BaseViewHolder, item: WiThemeIconInfo, payloads: List<Any>) {
        if (payloads[0] == "UPDATE_ITEM_ICON") {
            val binding: WiItemItemIconCheckBinding = ViewBindingHelper.getBinding(
                holder.itemView,
                WiItemItemIconCheckBinding::class.java
            )
            binding.checkView.setSelected(item.isSelected)
        }
    }
}
