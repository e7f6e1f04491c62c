/*
 * Lists to-do names with a check icon, using one colour for the text and the icon. The colour is a
 * string given through setTextColor, and null falls back to #333333. Checked entries get a
 * strikethrough and the checked icon, and unchecked ones lose the strikethrough and get the
 * default icon.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTodoChangeColorBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.lib_biz.R
import viewbinding.ViewBindingHelper

class WiItemToDoChangeColorAdapter(viewType: Int, @LayoutRes layoutResId: Int) : BaseQuickAdapter<WiEditToDoInfo, BaseViewHolder>(layoutResId) {
    var viewType = 0

    /**
     * Parsed with Color.parseColor on every bind, so it must be in a form that method accepts or
     * binding throws. Changing it does not rebind rows that are already shown.
     */
    private var textColor: String? = null

    init {
        this.viewType = viewType
    }

    override fun convert(holder: BaseViewHolder, item: WiEditToDoInfo) {
        val binding: WiItemItemTodoChangeColorBinding = ViewBindingHelper.bind(holder.itemView, WiItemItemTodoChangeColorBinding::class.java)

        binding.tvName.setText(item.name)
        // With 230, the name is 11sp. With 220, it is 8sp. With any other value, the size already
        // on the view is kept.
        when (viewType) {
            230 -> binding.tvName.textSize = 11f
            220 -> binding.tvName.setTextSize(8f)
            else -> {}
        }

        binding.tvName.setTextColor(Color.parseColor(textColor ?: "#333333"))
        binding.ivCheck.isSelected = item.isChecked_2
        if (item.isChecked_2) {
            // OR-ing the flag adds the strikethrough while keeping the other paint flags, and
            // AND-ing with its inverse later removes only that flag.
            binding.tvName.paintFlags = binding.tvName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            binding.ivCheck.setImageResource(R.mipmap.biz_ic_check_change_color_checked)
        } else {
            binding.tvName.paintFlags = binding.tvName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            binding.ivCheck.setImageResource(R.mipmap.biz_ic_check_change_color_default)
        }
        // The same colour tints the check icon, so the icon and the text always match.
        binding.ivCheck.imageTintList = ColorStateList.valueOf(
            Color.parseColor(
                textColor ?: "#333333"
            )
        )
    }

    fun setTextColor(textColor: String?) {
        this.textColor = textColor
    }
}
