/*
 * After bindCommon, colours the tv_time TextClock with the parsed titleColor. When that view is
 * missing or parse gives null, the clock's colour is left unchanged.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.TextClock
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the first clock widgets (119, 120): the time in the title colour. */
class WiClock1Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        // The clock colour is set after bindCommon, so it comes last.
        bindCommon(data)
        itemView.findViewById<TextClock>(R.id.tv_time)?.let { clock -> parse(data?.titleColor)?.let { clock.setTextColor(it) } }
    }
}
