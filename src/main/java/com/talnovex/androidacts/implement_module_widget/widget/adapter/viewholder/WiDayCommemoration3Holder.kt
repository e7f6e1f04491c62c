/*
 * After bindCommon, puts subTitle into sub_title and colours it with the parsed titleColor when
 * parse gives non-null. Nothing is changed when the layout has no sub_title view.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the third day-commemoration widgets (155-157): title and its line below. */
open class WiDayCommemoration3Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        bindCommon(data)
        itemView.findViewById<TextView>(R.id.sub_title)?.let { sub ->
            sub.text = data?.subTitle
            parse(data?.titleColor)?.let { sub.setTextColor(it) }
        }
    }
}
