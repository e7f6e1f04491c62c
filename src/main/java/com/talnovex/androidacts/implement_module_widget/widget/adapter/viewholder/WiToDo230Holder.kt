/*
 * Previews the coloured to-do widgets: initView, run from the base bindViews, sets the container
 * size and a vertical list once, and each bind sets the title, the background colour and a new
 * item adapter tinted with the title colour.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.widget.WidgetSizes
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodo230TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemToDoChangeColorAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the coloured to-do widgets 220 (2x2) and 230 (4x2). */
class WiToDo230Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemTodo230TabBinding? = null

    override fun initView() {
        val b = ViewBindingHelper.bind(itemView, WiItemTodo230TabBinding::class.java)
        binding = b
        val sizes = WidgetSizes.WidgetDpSizes
        // itemType must be set before bindViews, because the size is set only here and bindData
        // never resizes; 220 gets the narrow width and any other type the wide one.
        b.container.layoutParams.width = if (itemType == 220) sizes.dimen152a else sizes.dimen325a
        b.container.layoutParams.height = sizes.dimen152b
        b.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        showTitle(data, b.title)
        showBackground(data, b.bgView)
        // A new adapter on every bind, fed a copy of the to-do list, or an empty list when it is
        // missing.
        b.recyclerView.adapter = WiItemToDoChangeColorAdapter(itemType, R.layout.wi_item_item_todo_change_color).apply {
            setTextColor(data?.titleColor)
            setList(data?.todoList?.toMutableList() ?: mutableListOf())
        }
    }
}
