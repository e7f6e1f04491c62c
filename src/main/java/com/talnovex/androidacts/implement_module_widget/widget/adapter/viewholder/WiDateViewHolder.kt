/*
 * Keeps the bound row so that its first property's itemValue, read as milliseconds, drives both
 * the shown date and the dialog's starting date. A pick writes the new milliseconds back into that
 * property, reports them to the presenter and redraws the value.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiDatePickDialog
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * The date row of the editor's form (day-commemoration widgets): a tap opens WiDatePickDialog at the
 * widget's date; the picked day's local midnight goes to the pager's controller (onTimeSelected).
 * The row's option holds the date in milliseconds.
 */
class WiDateViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    /**
     * Kept so the click handler reads and writes the row that is currently bound.
     */
    private var data: WiEditDataListInfo? = null

    override fun bindContent(info: WiTypeInfo) {
        itemView.setOnClickListener(this)
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        data = info
        getView<TextView>(R.id.titleView).text = info?.name
        showDate(millis())
    }

    /**
     * A missing list, missing property or non-numeric value all give 0.
     */
    private fun millis() = data?.propertyList?.firstOrNull()?.itemValue?.toLongOrNull() ?: 0L

    private fun showDate(millis: Long) {
        // 0 means no date and shows empty text. Any other value is formatted in the device's
        // default time zone.
        getView<TextView>(R.id.valueView).text = if (millis == 0L) "" else SimpleDateFormat("yyyy-MM-dd").format(millis)
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {
        // With no fragment manager attached, the tap opens nothing.
        val manager = fragmentManager ?: return
        WiDatePickDialog.newInstance().apply {
            // Starts the dialog at the stored millis, which is 0 when none is set.
            setSelectedDate(millis(), 0)
            setCallback { year, month, day ->
                val picked = Calendar.getInstance().apply { clear(); set(year, month - 1, day) }.timeInMillis
                // picked comes from clear(), which drops the time of day, and from month - 1,
                // because the callback's month is 1-based while Calendar's is 0-based: a callback
                // month of 3 becomes Calendar month 2. Writing the value back here keeps the next
                // tap and rebind in step with the pick.
                data?.propertyList?.firstOrNull()?.itemValue = picked.toString()
                presenter?.onTimeSelected(picked, 0)
                showDate(picked)
            }
        }.show(manager, "date")
    }
}
