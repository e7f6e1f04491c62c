package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSmokeTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the quit-smoking widget (200): its title on its background. */
class WiSmokeHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemSmokeTabBinding? = null

    override fun initViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemSmokeTabBinding::class.java)
    }

    fun showInfo(info: WiEditUpInfo?) = bindData(info)

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showTitle(data, b.title)
        showBackground(data, b.bgView)
    }
}
