package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import app.dialog.showAppList
import app.dialog.showCitySearch
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * The loop row of the editor's form: what the widget follows, its first option. A weather
 * widget's city (a tap opens the city search; the pick goes to the pager's controller and back
 * into this row through onLocationUpdated), or a quick-start widget's app (a tap opens the app
 * list; the pick goes to the controller, and its name to the title row through onAppInfoChanged).
 */
class WiLoopViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    override fun bindContent(info: WiTypeInfo) {
        itemView.setOnClickListener(this)
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
        showValue(info)
    }

    override fun bindPayloads(t: Any?, payloads: List<Any>) = showValue(t as? WiEditDataListInfo)

    private fun showValue(info: WiEditDataListInfo?) {
        info?.propertyList?.firstOrNull()?.itemValue?.let { updateAppName(it) }
    }

    fun updateAppName(appName: String) {
        getView<TextView>(R.id.valueView).text = appName
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {
        val manager = fragmentManager ?: return
        if (info.widgetType == WEATHER_TYPE) showCitySearch(manager) {
            setOnCityPickedListener { city ->
                presenter?.onCityPicked(info, city, bindingAdapterPosition)
                callback?.onLocationUpdated(city.cityName, city.location)
            }
        } else showAppList(manager) {
            setOnAppSelectedListener { app ->
                presenter?.onAppSelected(app)
                callback?.onAppInfoChanged(app)
                updateAppName(app.appName.orEmpty())
            }
        }
    }

    companion object {
        const val WEATHER_TYPE = 320
    }
}
