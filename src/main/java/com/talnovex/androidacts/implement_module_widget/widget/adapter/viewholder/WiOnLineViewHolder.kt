/*
 * Shows the online-status row: binding sets only its label, the value text changes only through
 * updateOnlineStatus, and taps do nothing.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/** The online-status row: whether the widget shows online (1) or not. */
class WiOnLineViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    override fun bindContent(info: WiTypeInfo) {}

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
    }

    /**
     * Until this runs the value view keeps the layout's own text; only 1 picks the first label,
     * while 0 or any other number picks the second.
     */
    fun updateOnlineStatus(status: Int) {
        getView<TextView>(R.id.valueView).text = if (status == 1) "在线" else "离线"
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {}
}
