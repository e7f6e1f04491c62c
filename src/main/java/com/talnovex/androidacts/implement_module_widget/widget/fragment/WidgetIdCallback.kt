/*
 * Passes each widget bean it gets through onItemClicked to
 * WiSmokeSettingFragment.sendUpdateBroadcast so that widget is refreshed; onDataLoaded adds
 * nothing.
 */
package com.talnovex.androidacts.implement_module_widget.widget.fragment

import callback.WidgetListCallback
import com.talnovex.androidacts.lib_biz.bean.WidgetDBBean

class WidgetIdCallback(private val fragment: WiSmokeSettingFragment) : WidgetListCallback {
    override fun onDataLoaded(dataList: List<WidgetDBBean>) {
        super.onDataLoaded(dataList)
    }

    override fun onItemClicked(bean: WidgetDBBean?) {
        bean?.let {
            fragment.sendUpdateBroadcast(it.appWidgetId)
        }
    }
}
