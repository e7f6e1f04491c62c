/*
 * Binds each WiThemeIconInfo to a grid cell. The icon is sized square from itemWidth, the name is
 * shown, and the image at path is loaded with 8f rounded corners.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import androidx.annotation.LayoutRes
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemIconBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIconInfo
import image.loadImage
import app.transform.RoundedCornersTransform as RoundTransform
import viewbinding.ViewBindingHelper

/**
 * itemWidth is read on every bind, so changing it affects only rows bound afterwards.
 */
class WiItemIconAdapter(
    var itemWidth: Int,
    @LayoutRes
    layoutResId: Int
) : BaseQuickAdapter<WiThemeIconInfo, BaseViewHolder>(layoutResId) {
    /**
     * Overwritten on each convert, so after binding it points at the most recently bound row, not
     * at any fixed one.
     */
    var binding: WiItemItemIconBinding? = null

    override fun convert(holder: BaseViewHolder, item: WiThemeIconInfo) {
        binding = ViewBindingHelper.getBinding(
            holder.itemView,
            WiItemItemIconBinding::class.java
        )
        val binding = binding
        // The icon is square. With itemWidth 100 and dp2px(2f) returning 6, both sides are
        // 94.
        binding!!.ivIcon.getLayoutParams().width = itemWidth - SizeUtils.dp2px(2f)
        binding.ivIcon.getLayoutParams().height = itemWidth - SizeUtils.dp2px(2f)
        binding.tvName.setText(item.name)

        // A null path is passed on as an empty string.
        binding.ivIcon.loadImage(
            context,
            item.path ?: "",
            0,
            0,
            RoundTransform(8.0f)
        )
    }
}
