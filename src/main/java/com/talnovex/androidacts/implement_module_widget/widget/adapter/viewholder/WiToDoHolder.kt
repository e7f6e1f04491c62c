/*
 * Previews the to-do widgets: bindViews picks the container size and column count from itemType
 * once, and each bind sets the title and background and installs a new item adapter, the vertical
 * one for 179 and the grid one otherwise.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.widget.WidgetSizes
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemTodoTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemToDoAdapter
import com.talnovex.androidacts.implement_module_widget.widget.adapter.itemAdapter.WiItemToDoVerticalAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the to-do widgets 122 (2x2), 123 (4x2), 124 (4x4) and 179 (4x2 list with strike-through). */
class WiToDoHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemTodoTabBinding? = null

    /**
     * Overrides the base bindViews without calling it, so initViews and initView never run for
     * this holder; itemType has to be set beforehand.
     */
    override fun bindViews() {
        val b = ViewBindingHelper.bind(itemView, WiItemTodoTabBinding::class.java)
        binding = b
        val sizes = WidgetSizes.WidgetDpSizes
        // 122 gets dimen152a by dimen152b, 124 gets dimen325a by dimen341, and 123, 179 or any
        // other type gets dimen325b by dimen152c.
        val (width, height) = when (itemType) {
            122 -> sizes.dimen152a to sizes.dimen152b
            124 -> sizes.dimen325a to sizes.dimen341
            else -> sizes.dimen325b to sizes.dimen152c
        }
        b.container.layoutParams.width = width
        b.container.layoutParams.height = height
        // One column for 122 and 179, two for the rest.
        b.recyclerView.layoutManager = GridLayoutManager(context, if (itemType == 122 || itemType == 179) 1 else 2)
    }

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        showTitle(data, b.title)
        showBackground(data, b.bgView)
        // A copy of the list, or an empty one when the item or its list is null.
        val items = data?.todoList?.toMutableList() ?: mutableListOf()
        b.recyclerView.adapter = if (itemType == 179) {
            WiItemToDoVerticalAdapter(0, 0, itemType, R.layout.wi_item_item_todo_vertial).apply { setList(items) }
        } else {
            WiItemToDoAdapter(WidgetSizes.WidgetDpSizes.dimen135, WidgetSizes.WidgetDpSizes.dimen64a, itemType, R.layout.wi_item_item_todo)
                .apply { setList(items) }
        }
    }
}
