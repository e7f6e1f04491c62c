/*
 * Shows hot cities as a list of titles, with a tinted location icon on the first row and blue or
 * dark text depending on each item's isSelected flag. A full bind sets the title and its
 * visibility. A partial bind with the payload "UpdateHotSelect" only redraws the icon tint and
 * text color, so selection changes can be pushed without rebinding the title.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemHotCityBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiCityInfo
import viewbinding.ViewBindingHelper
import ext.setVisible

class WiHotCityAdapter(@LayoutRes layoutResId: Int, data: MutableList<WiCityInfo>? = null) :
    BaseQuickAdapter<WiCityInfo, BaseViewHolder>(layoutResId, data) {

    /**
     * A null or blank city name hides the title, but bindCityView has already styled it, so the
     * view keeps matching colors if it is shown again.
     */
    override fun convert(holder: BaseViewHolder, item: WiCityInfo) {
        val binding = ViewBindingHelper.getBinding(holder.itemView, WiItemHotCityBinding::class.java)
        bindCityView(binding, holder, item)
        if (item.cityName.isNullOrBlank()) {
            binding.tvHotTitle.setVisible(false)
        } else {
            binding.tvHotTitle.text = item.cityName
            binding.tvHotTitle.setVisible(true)
        }
    }

    override fun convert(holder: BaseViewHolder, item: WiCityInfo, payloads: List<Any>) {
        val binding = ViewBindingHelper.getBinding(holder.itemView, WiItemHotCityBinding::class.java)
        // Only the first payload is compared, and any other value leaves the row unchanged.
        if (payloads[0] == "UpdateHotSelect") {
            bindCityView(binding, holder, item)
        }
    }

    private fun bindCityView(
        binding: WiItemHotCityBinding,
        holder: BaseViewHolder,
        item: WiCityInfo
    ) {
        // Only position 0 carries the location icon. Other rows clear their drawables so that a
        // recycled view which once held position 0 does not keep the icon.
        if (holder.bindingAdapterPosition == 0) {
            val drawable = ContextCompat.getDrawable(context, R.mipmap.wi_ic_location)!!
            // setCompoundDrawables draws with the bounds already on the drawable, so they are set
            // here to 80% of the intrinsic size.
            drawable.setBounds(0, 0, getScaledWidth(drawable), getScaledHeight(drawable))
            colorFilter = if (item.isSelected) {
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.wi_1e83ff),
                    PorterDuff.Mode.SRC_IN
                )
            } else {
                PorterDuffColorFilter(
                    ContextCompat.getColor(context, R.color.wi_333333),
                    PorterDuff.Mode.SRC_IN
                )
            }
            drawable.colorFilter = colorFilter
            binding.tvHotTitle.setCompoundDrawables(
                drawable,
                null,
                null,
                null
            )
        } else {
            binding.tvHotTitle.setCompoundDrawables(null, null, null, null)
        }

        if (item.isSelected) {
            binding.tvHotTitle.setTextColor(ContextCompat.getColor(context, R.color.wi_1e83ff))
        } else {
            binding.tvHotTitle.setTextColor(ContextCompat.getColor(context, R.color.wi_333333))
        }
    }

    /**
     * Rebuilt and applied during each bind of position 0, and it carries nothing between binds.
     */
    private var colorFilter: PorterDuffColorFilter? = null

    /**
     * The product is truncated toward zero, so an intrinsic width of 33 gives 26 (33 × 0.8 =
     * 26.4); the height works the same way.
     */
    private fun getScaledWidth(drawable: Drawable): Int {
        return (drawable.intrinsicWidth * 0.8).toInt()
    }

    private fun getScaledHeight(drawable: Drawable): Int {
        return (drawable.intrinsicHeight * 0.8).toInt()
    }

}
