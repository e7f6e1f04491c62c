/*
 * After bindCommon, colours the tv_capacity text with the parsed titleColor. When that view is
 * missing or parse gives null, the text colour is left unchanged.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the second battery capsule (240): the capacity text in the title colour. */
class WiBatteryCapsule2Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        // The capacity colour is set after bindCommon, so it comes last.
        bindCommon(data)
        itemView.findViewById<TextView>(R.id.tv_capacity)?.let { text -> parse(data?.titleColor)?.let { text.setTextColor(it) } }
    }
}
