/*
 * Shows a grid of image choices as square cells and moves a single selection between them when one
 * is tapped. Binding draws a border on items whose isSelect is set and notes that position in
 * checkedPosition. A tap clears the old item's flag and sets the tapped one's, using the list
 * passed to setData. It then rebinds every row and reports a local file path for the tapped image
 * to the listener, downloading the image first if it is not already stored.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter

import android.content.Context
import androidx.annotation.LayoutRes
import app.home.ImageCachePaths
import app.widget.editup.EditWidgetCallback
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemItemTemplateImgBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditItemProPertyInfo
import app.core.DownloadHelper
import image.ImageLoader
import com.blankj.utilcode.util.StringUtils
import viewbinding.ViewBindingHelper

/**
 * childWidth is used for both the width and the height of every cell, so each cell is square.
 */
class WiItemTemplateImgAdapter(@LayoutRes layoutResId: Int, childWidth: Int) : BaseQuickAdapter<WiEditItemProPertyInfo, BaseViewHolder>(layoutResId) {
    /**
     * This is a separate list from the adapter's own data, set only by setData; taps change
     * selection flags on it, and while it is null they change no flags.
     */
    private var items: List<WiEditItemProPertyInfo>? = null
    var childWidth: Int = 0
    /**
     * Stays -1 until the first tap, then holds the adapter position that was tapped last.
     */
    private var selectedPosition: Int? = -1
    /**
     * Updated while binding whenever a selected item is drawn, so before any tap it points at the
     * selection that came with the data.
     */
    private var checkedPosition: Int? = -1
    private var listener: EditWidgetCallback? = null

    init {
        this.childWidth = childWidth
    }

    override fun convert(holder: BaseViewHolder, item: WiEditItemProPertyInfo) {
        val binding: WiItemItemTemplateImgBinding = ViewBindingHelper.bind(holder.itemView, WiItemItemTemplateImgBinding::class.java)

        binding.layoutContainer.layoutParams.width = childWidth
        binding.layoutContainer.layoutParams.height = childWidth

        ImageLoader.load(binding.image, item.itemValue)
        if (item.isSelect) {
            checkedPosition = holder.bindingAdapterPosition
            binding.image.setBorderColor(ColorUtils.getColor(R.color.wi_737CFD))
        } else {
            binding.image.setBorderColor(ColorUtils.getColor(me.charity.core.R.color.transparent))
        }
        // Moves the selection from the previously selected item to the clicked one
        binding.image.setOnClickListener {
            // The first tap, or a tap on the same item again, clears the bound selection. A later
            // tap clears the last tapped item. Example: item 2 arrives selected and item 5 is
            // tapped, so 2 is set "0", 5 is set "1" and selectedPosition becomes 5. A tap on 7
            // then clears 5 and sets 7.
            if (selectedPosition == -1 || selectedPosition == holder.bindingAdapterPosition) {
                if (checkedPosition != -1) {
                    items?.get(checkedPosition!!)?.setSelected("0")
                }
                items?.get(holder.bindingAdapterPosition)?.setSelected("1")
                selectedPosition = holder.bindingAdapterPosition
                loadImage(context, item)
                // Rebinding every row redraws all borders from the new flags, and it also
                // refreshes checkedPosition.
                notifyDataSetChanged()
            } else {
                items?.get(selectedPosition!!)?.setSelected("0")
                items?.get(holder.bindingAdapterPosition)?.setSelected("1")
                selectedPosition = holder.bindingAdapterPosition
                loadImage(context, item)
                notifyDataSetChanged()
            }
        }
    }

    /**
     * If itemValue is empty, nothing happens and the listener is not called. Otherwise a file that
     * is already stored is reported at once, while a missing one is reported later, with whatever
     * string the download callback returns.
     */
    private fun loadImage(context: Context, item: WiEditItemProPertyInfo) {
        if (!StringUtils.isEmpty(item.itemValue)) {
            val path = ImageCachePaths.getCachedPath(
                context,
                item.itemValue,
                "Widget"
            )
            if (!FileUtils.isFileExists(path)) {
                DownloadHelper.download(
                    context,
                    "Widget",
                    item.itemValue
                ) { s -> listener?.onUrlChanged(s) }
            } else {
                listener?.onUrlChanged(path)
            }
        }
    }

    /**
     * Nothing is rebound here; this only supplies the list used for selection and the callback
     * that receives image paths.
     */
    fun setData(data: List<WiEditItemProPertyInfo>?, listener: EditWidgetCallback?) {
        items = data
        this.listener = listener
    }
}
