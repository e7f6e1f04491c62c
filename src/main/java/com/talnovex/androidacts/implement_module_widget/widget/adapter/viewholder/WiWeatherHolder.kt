package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWeatherTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the weather widget (320): city, today's weather and its high and low. */
class WiWeatherHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemWeatherTabBinding? = null

    override fun initViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemWeatherTabBinding::class.java)
    }

    fun showInfo(info: WiEditUpInfo?) = bindData(info)

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showBackground(data, b.bgView)
        val weather = data?.weatherInfo
        val today = weather?.currentWeather ?: weather?.weatherdays?.firstOrNull()
        b.tvAddress.text = weather?.address ?: data?.title
        b.tvWeaContent.text = today?.text
        b.tvWeaHigh.text = today?.high
        b.tvWeaLow.text = today?.low
    }
}
