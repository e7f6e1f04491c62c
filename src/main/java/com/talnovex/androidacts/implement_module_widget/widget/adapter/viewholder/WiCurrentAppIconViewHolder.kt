/*
 * Binding writes only the row's name. The value text changes only when updatePowerStatus is called
 * from outside, and taps do nothing because bindContent sets no click listener.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/** The app-icon row of the quick-start widgets: whether the power icon shows (1) or not. */
class WiCurrentAppIconViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    override fun bindContent(info: WiTypeInfo) {}

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
    }

    fun updatePowerStatus(status: Int) {
        // Only a status of 1 shows "显示". Every other value, 0 included, shows "隐藏".
        getView<TextView>(R.id.valueView).text = if (status == 1) "显示" else "隐藏"
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {}
}
