/*
 * Binds to-do names into cells of a fixed size, with the text size chosen by the constructor's
 * viewType. Checked entries show a strikethrough and a ticked checkbox, and unchecked entries show
 * neither.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.graphics.Paint
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTodoVertialBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import viewbinding.ViewBindingHelper

class WiItemToDoVerticalAdapter(childWidth: Int, childHeight: Int, viewType: Int, @LayoutRes layoutResId: Int) : BaseQuickAdapter<WiEditToDoInfo, BaseViewHolder>(layoutResId) {
    var childWidth = 0
    var childHeight = 0
    var viewType = 0

    init {
        this.childWidth = childWidth
        this.childHeight = childHeight
        this.viewType = viewType
    }

    /**
     * Width and height are written into the existing layout params, in pixels, on every bind.
     */
    override fun convert(holder: BaseViewHolder, item: WiEditToDoInfo) {
        val binding: WiItemItemTodoVertialBinding = ViewBindingHelper.bind(holder.itemView, WiItemItemTodoVertialBinding::class.java)

        binding.layoutContainer.layoutParams.width = childWidth
        binding.layoutContainer.layoutParams.height = childHeight

        binding.tvName.text = item.name

        // With 122, the name is 8sp. With 123 or 124, it is 10sp. With any other value, the size
        // already on the view is kept.
        when (viewType) {
            122 -> binding.tvName.setTextSize(8f)
            123 -> binding.tvName.setTextSize(10f)
            124 -> binding.tvName.setTextSize(10f)
            else -> {}
        }
        // Only the strikethrough bit is set or cleared, so other paint flags survive. Both
        // branches also set the checkbox, so a recycled view shows the current entry's state.
        if (item.isChecked_2) {
            binding.tvName.paintFlags = binding.tvName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.checkBox.setChecked(true)
        } else {
            binding.tvName.paintFlags = binding.tvName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.checkBox.setChecked(false)
        }
    }
}
