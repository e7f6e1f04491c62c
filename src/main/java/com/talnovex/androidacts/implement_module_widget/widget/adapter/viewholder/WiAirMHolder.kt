/*
 * Creates its view binding in initView. Each bind fits the container to the item's size, then
 * applies the title and background through the base holder's helpers. setClickState separately
 * sets how opaque the background is.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemAirMidTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the air-conditioner widget (105): title, background, and dimmed while switched off. */
class WiAirMHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    /**
     * Stays null until initView runs, and bindData returns without drawing until then.
     */
    private var binding: WiItemAirMidTabBinding? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemAirMidTabBinding::class.java)
    }

    fun setClickState(clicked: Boolean) {
        // A clicked state gives full opacity and any other state 0.6.
        binding?.bgView?.alpha = if (clicked) 1f else 0.6f
    }

    fun bindEditInfo(info: WiEditUpInfo?) = bindData(info)

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showTitle(data, b.title)
        showBackground(data, b.bgView)
    }
}
