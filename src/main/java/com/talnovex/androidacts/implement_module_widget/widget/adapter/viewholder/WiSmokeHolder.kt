package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import app.core.AppSettings
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSmokeTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the quit-smoking widget (200): its title and the smokes counted on its background. */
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
        // the count the smoke settings keep (its taps redraw the placed widgets)
        b.smokeCountView.text = "${AppSettings.getCount().ifBlank { "0" }} 支"
        parse(data?.titleColor)?.let { b.smokeCountView.setTextColor(it) }
        showBackground(data, b.bgView)
    }
}
