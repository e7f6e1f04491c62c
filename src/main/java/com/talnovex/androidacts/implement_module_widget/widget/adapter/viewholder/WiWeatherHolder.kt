/*
 * Binds the weather preview in three steps: the base holder sizes the container to the widget size
 * and draws the background, the text views get the city, today's text and its high and low, and a
 * horizontal list shows each forecast day. initViews must run before bindData, because bindData
 * does nothing while the binding is missing. showInfo goes through the same path as bindData.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWeatherTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditWeatherInfo
import viewbinding.ViewBindingHelper

/** Preview of the weather widget (320): city, today's weather and its high and low, and the days of the forecast. */
class WiWeatherHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    /**
     * Null until initViews binds the item view.
     */
    private var binding: WiItemWeatherTabBinding? = null

    override fun initViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemWeatherTabBinding::class.java)
    }

    fun showInfo(info: WiEditUpInfo?) = bindData(info)

    override fun bindData(item: Any?) {
        // A null item or one of another type becomes null data, so every read below yields null
        // and the text views show nothing.
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showBackground(data, b.bgView)
        val weather = data?.weatherInfo
        // currentWeather comes first, as convertCurrentWeather sets it; otherwise the first
        // forecast day is used. With neither, today is null and all three fields show nothing.
        val today = weather?.currentWeather ?: weather?.weatherdays?.firstOrNull()
        // The weather's city name comes first; the widget title shows when there is no weather or
        // no address was kept.
        b.tvAddress.text = weather?.address ?: data?.title
        b.tvWeaContent.text = today?.text
        b.tvWeaHigh.text = today?.high
        b.tvWeaLow.text = today?.low
        // the days of the forecast along the bottom
        b.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A new adapter is made on every bind, over the weatherdays list itself; a null list gives
        // an empty row.
        b.recyclerView.adapter = object : BaseQuickAdapter<WiEditWeatherInfo.WeatherDay, BaseViewHolder>(R.layout.wi_item_weather_day, weather?.weatherdays) {
            override fun convert(holder: BaseViewHolder, item: WiEditWeatherInfo.WeatherDay) {
                // A ten-character date shows only its last five characters; a date shorter than
                // five characters is kept whole.
                holder.setText(R.id.tv_day, "${item.date?.takeLast(5)} ${item.text} ${item.high}/${item.low}")
            }
        }
    }
}
