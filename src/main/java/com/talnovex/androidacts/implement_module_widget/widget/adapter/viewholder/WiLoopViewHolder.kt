package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/** The loop row of the quick-start widgets: the app it opens. */
class WiLoopViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    override fun bindContent(info: WiTypeInfo) {}

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
    }

    fun updateAppName(appName: String) {
        getView<TextView>(R.id.valueView).text = appName
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {}
}
