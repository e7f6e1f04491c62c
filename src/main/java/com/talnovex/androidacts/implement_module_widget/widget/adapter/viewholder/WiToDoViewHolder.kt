/*
 * Edits a to-do list kept as JSON in the row's first property: each bind re-reads and lists the
 * items, the time view opens a picker whose result waits in time, and adding appends an item,
 * writes the JSON back and passes the whole list to onToDoListLoaded.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditToDoInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo
import com.talnovex.androidacts.implement_module_widget.widget.views.dialogs.WiTimePickDialog
import listener.OnTimePickedListener

/**
 * The to-do row of the editor's form (to-do widgets): the items so far, a new item's name and its
 * time (WiTimePickDialog); adding one hands the whole list to the pager's controller
 * (onToDoListLoaded). The row's option holds the list as JSON, as the widget stores it.
 */
class WiToDoViewHolder(view: View, context: Context) : WiDownBaseViewHolder<WiEditDataListInfo>(view, context) {
    /**
     * The bound row; items() reads it again on every call, so the JSON written by an add is seen.
     */
    private var data: WiEditDataListInfo? = null
    /**
     * The picked time for the next item, cleared after each add; null shows the placeholder label.
     */
    private var time: String? = null

    override fun bindContent(info: WiTypeInfo) {
        getView<View>(R.id.timeView).setOnClickListener(this)
        getView<View>(R.id.addView).setOnClickListener(this)
    }

    override fun onBindItem(info: WiEditDataListInfo?, typeInfo: WiTypeInfo) {
        data = info
        getView<TextView>(R.id.titleView).text = info?.name
        showItems()
    }

    /**
     * A new list is parsed on each call; when parsing gives null, an empty list is used.
     */
    private fun items(): MutableList<WiEditToDoInfo?> =
        GsonUtils.fromJson<MutableList<WiEditToDoInfo?>>(data?.propertyList?.firstOrNull()?.itemValue,
            object : TypeToken<MutableList<WiEditToDoInfo?>>() {}.type) ?: mutableListOf()

    private fun showItems() {
        // Null entries are dropped, and each item takes one line: its name, a space, then its
        // content.
        getView<TextView>(R.id.listView).text = items().filterNotNull().joinToString("\n") { "${it.name} ${it.content.orEmpty()}" }
        getView<TextView>(R.id.timeView).text = time ?: "时间"
    }

    override fun onItemClick(v: View, info: WiTypeInfo) {
        if (v.id == R.id.timeView) {
            val manager = fragmentManager ?: return
            WiTimePickDialog.newInstance().apply {
                listener = object : OnTimePickedListener {
                    override fun onTimePicked(hour: Int, minute: Int, second: Int) {
                        // Hour and minute are zero-padded and the seconds dropped, so 9, 5, 30
                        // becomes 09:05.
                        time = String.format("%02d:%02d", hour, minute)
                        showItems()
                    }
                }
            }.show(manager, "time")
            return
        }
        val input = getView<EditText>(R.id.inputView)
        // Any click other than the time view, which here is the add view, adds an item; a blank or
        // all-space name adds nothing.
        val name = input.text.toString().trim()
        if (name.isEmpty()) return
        val list = items().apply { add(WiEditToDoInfo(name, time.orEmpty(), "0")) }
        data?.propertyList?.firstOrNull()?.itemValue = GsonUtils.toJson(list)
        input.setText("")
        // Reset after the write so the next item starts without the old time.
        time = null
        presenter?.onToDoListLoaded(list)
        showItems()
    }
}
