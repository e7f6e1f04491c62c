package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the first day-commemoration widgets (125, 126): the title and the days since its date. */
class WiDayCommemorationHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        bindCommon(data)
        // the days since (or until) the date
        val date = data?.dateMillis ?: 0L
        val days = if (date == 0L) 0L else java.util.concurrent.TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - date)
        itemView.findViewById<TextView>(R.id.sub_title)?.text = "${Math.abs(days)}天"
    }
}
