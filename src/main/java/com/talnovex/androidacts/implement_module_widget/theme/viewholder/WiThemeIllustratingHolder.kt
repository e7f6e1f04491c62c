/*
 * Shows a theme's illustrations in a two-column grid inside a detail list item, where
 * WiSpanThemePeiTuSizeLookup decides the span of each cell. initView creates the adapter, the grid
 * manager and a 21dp spacing decoration once. bindThemeInfo later passes the illustration list
 * both to a new span lookup and to the adapter. The grid manager is kept in a field so that
 * bindThemeInfo can replace its span lookup after setup.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeIllustratingBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiThemePeiTuAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiSpanThemePeiTuSizeLookup
import com.talnovex.androidacts.implement_module_widget.widgets.decoration.WiGridSpaceItemDecoration

import viewbinding.ViewBindingHelper

import me.charity.core.R

/**
 *描述 展示配图的holder
 */
class WiThemeIllustratingHolder(view: View, context: Context) :
    WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {

    private var adapter4: WiThemePeiTuAdapter? = null
    private var binding: WiItemThemeIllustratingBinding? = null
    private var gridLayoutManager: GridLayoutManager? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemThemeIllustratingBinding::class.java)
        binding?.let {

            adapter4 = WiThemePeiTuAdapter()

            gridLayoutManager = GridLayoutManager(context, 2)

            it.recyclerView?.let { recycleView ->
                recycleView.layoutManager = gridLayoutManager
                recycleView.adapter = adapter4
                recycleView.addItemDecoration(
                    WiGridSpaceItemDecoration(
                        context,
                        R.dimen.dp_21,
                        R.dimen.dp_21,
                        false
                    )
                )
            }
        }
    }

    override fun bindThemeInfo(t: WiItemThemeInfo) {
        if (t.coverThemeInfo != null && t.coverThemeInfo?.illustration != null) {
            // This runs only on the first bind that has data: once the adapter holds items, later
            // binds change neither the spans nor the list.
            if (adapter4?.data.isNullOrEmpty()) {
                val spanThemePeiTuSizeLookup =
                    WiSpanThemePeiTuSizeLookup(t.coverThemeInfo?.illustration!!)
                // The span lookup is set before setList, so the grid lays out the new items with
                // spans computed from the same list.
                gridLayoutManager?.apply {
                    spanSizeLookup = spanThemePeiTuSizeLookup
                }
                adapter4?.setList(t.coverThemeInfo?.illustration)
            }
        }
    }
}
