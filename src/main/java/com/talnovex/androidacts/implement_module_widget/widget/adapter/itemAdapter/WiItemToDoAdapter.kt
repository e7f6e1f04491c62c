/*
 * Binds to-do entries into cells of a fixed size, each showing a name and its content. The text
 * sizes come from the viewType passed to the constructor rather than from the item. Checked
 * entries get one background drawable, text colours and a ticked checkbox, and unchecked entries
 * get another set with an empty checkbox.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTodoBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import viewbinding.ViewBindingHelper

/**
 * viewType here only chooses text sizes and is not passed on as the row's view type. Width and
 * height are written straight into the layout params, so they are in pixels.
 */
class WiItemToDoAdapter(childWidth: Int, childHeight: Int, viewType: Int, @LayoutRes layoutResId: Int) : BaseQuickAdapter<WiEditToDoInfo, BaseViewHolder>(layoutResId) {
    var childWidth = 0
    var childHeight = 0
    var viewType = 0

    init {
        this.childWidth = childWidth
        this.childHeight = childHeight
        this.viewType = viewType
    }

    override fun convert(holder: BaseViewHolder, item: WiEditToDoInfo) {
        val binding: WiItemItemTodoBinding = ViewBindingHelper.bind(holder.itemView, WiItemItemTodoBinding::class.java)

        // The container's existing layout params are changed in place before layout, so every cell
        // ends up the same fixed size, whatever its content.
        binding.layoutContainer.layoutParams.width = childWidth
        binding.layoutContainer.layoutParams.height = childHeight

        binding.tvName.text = item.name
        binding.tvContent.text = item.content
        // With 122, both texts are 8sp. With 123 or 124, the name is 10sp and the content is 8sp.
        // With any other value, the sizes already on the view are left as they are.
        when (viewType) {
            122 -> {
                binding.tvName.setTextSize(8f)
                binding.tvContent.setTextSize(8f)
            }
            123 -> {
                binding.tvName.setTextSize(10f)
                binding.tvContent.setTextSize(8f)
            }
            124 -> {
                binding.tvName.setTextSize(10f)
                binding.tvContent.setTextSize(8f)
            }
            else -> {}
        }
        // Both branches set the background, both text colours and the checkbox. A recycled view
        // therefore never keeps the look of the previous entry.
        if (item.isChecked_2) {
            binding.layoutContainer.background =
                ContextCompat.getDrawable(context, R.drawable.wi_shape_radius8_color4caeff)
            binding.tvName.setTextColor(ContextCompat.getColor(context, me.charity.core.R.color.white))
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.wi_80ffffff))
            binding.checkBox.setChecked(true)
        } else {
            binding.layoutContainer.background =
                ContextCompat.getDrawable(context, R.drawable.wi_shape_radius8_colorececf4)
            binding.tvName.setTextColor(ContextCompat.getColor(context, R.color.wi_333333))
            binding.tvContent.setTextColor(ContextCompat.getColor(context, R.color.wi_cccccc))
            binding.checkBox.setChecked(false)
        }
    }
}
