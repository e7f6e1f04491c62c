/*
 * Maps each form row type to a view holder class and layout, then wires every created holder to
 * the adapter's shared collaborators. A holder is built by the base adapter's factory and cast to
 * WiDownBaseViewHolder. It then receives the presenter, the callback, the activity, the activity's
 * fragment manager and a WiTypeInfo pairing the widget type with the row type. This wiring happens
 * once per holder creation, not on each bind, so recycled holders keep it.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.widget.editup.AppWidgetCallback
import app.widget.editup.EditWidgetCallback
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiColorViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiCurrentAppIconViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDateViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiDownBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiInputViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiLoopViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiOnLineViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiPictureViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiToDoViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder.WiWorkerDayViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditDataListInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiTypeInfo

/**
 * The widget editor's lower form: one row per thing to edit, by row type. Each row gets the
 * widget type, the pager's controller (edits of the shown widget) and the form presenter.
 */
class WiEditDownAdapter(
    data: MutableList<WiEditDataListInfo>?,
    private val widgetType: Int,
    private val presenter: EditWidgetCallback?,
    private val callback: AppWidgetCallback?,
    private val activity: FragmentActivity?,
) : WiBaseMultiAdapter<WiEditDataListInfo>(data) {

    /**
     * Each registration pairs one TYPE_ constant with a holder class and layout. COLOR, DATE,
     * LOOP, ONLINE, APP_ICON and PICTURE all reuse wi_item_edit_text and differ only in holder
     * class.
     */
    init {
        registerViewHolder(TYPE_TITLE, WiInputViewHolder::class.java, R.layout.wi_item_edit_input)
        registerViewHolder(TYPE_COLOR, WiColorViewHolder::class.java, R.layout.wi_item_edit_text)
        registerViewHolder(TYPE_DATE, WiDateViewHolder::class.java, R.layout.wi_item_edit_text)
        registerViewHolder(TYPE_WORK_DAY, WiWorkerDayViewHolder::class.java, R.layout.wi_item_edit_worker_day)
        registerViewHolder(TYPE_LOOP, WiLoopViewHolder::class.java, R.layout.wi_item_edit_text)
        registerViewHolder(TYPE_ONLINE, WiOnLineViewHolder::class.java, R.layout.wi_item_edit_text)
        registerViewHolder(TYPE_APP_ICON, WiCurrentAppIconViewHolder::class.java, R.layout.wi_item_edit_text)
        registerViewHolder(TYPE_TODO, WiToDoViewHolder::class.java, R.layout.wi_item_edit_todo)
        registerViewHolder(TYPE_PICTURE, WiPictureViewHolder::class.java, R.layout.wi_item_edit_text)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Any class registered above that does not extend WiDownBaseViewHolder fails this cast
        // with a ClassCastException.
        val holder = super.onCreateDefViewHolder(parent, viewType) as WiDownBaseViewHolder<*>
        holder.attachPresenter(presenter)
        holder.initCallback(callback)
        holder.attachActivity(activity)
        // With no activity this passes null, and WiDateViewHolder's tap then returns without
        // opening its dialog.
        holder.attachFragmentManager(activity?.supportFragmentManager)
        // viewType is the row's TYPE_ constant, so a title row bound in this adapter gets
        // WiTypeInfo(widgetType, 17).
        holder.bindTypeInfo(WiTypeInfo(widgetType, viewType))
        return holder
    }

    /**
     * These numbers are the viewType values that rows report. They are not contiguous and must
     * match the values in the row data.
     */
    companion object {
        const val TYPE_COLOR = 2
        const val TYPE_WORK_DAY = 3
        const val TYPE_DATE = 4
        const val TYPE_TODO = 5
        const val TYPE_PICTURE = 6
        const val TYPE_TITLE = 17
        const val TYPE_LOOP = 28
        const val TYPE_ONLINE = 32
        const val TYPE_APP_ICON = 51
    }
}
