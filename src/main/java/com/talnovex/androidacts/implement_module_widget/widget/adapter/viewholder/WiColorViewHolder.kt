package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * A colour row of the editor's form: a tap opens the colour dialog for the widget's text
 * (onRefreshList), background (onAppSelectionCleared) or border (onRetryClicked), as the row's
 * option says ("title", "bg", "border").
 */
class WiColorViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    private var target: String? = null

    override fun bindContent(info: WiTypeInfo) {
        itemView.setOnClickListener(this)
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        getView<TextView>(R.id.titleView).text = info?.name
        target = info?.propertyList?.firstOrNull()?.itemValue
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {
        when (target) {
            "bg" -> presenter?.onAppSelectionCleared()
            "border" -> presenter?.onRetryClicked()
            else -> presenter?.onRefreshList()
        }
    }
}
