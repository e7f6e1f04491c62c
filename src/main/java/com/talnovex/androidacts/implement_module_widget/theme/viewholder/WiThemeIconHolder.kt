/*
 * Shows a theme's icons as a four-column grid inside a detail list item. initView binds the item
 * view and sets up the grid, a 30dp spacing decoration and an icon adapter whose item width is a
 * quarter of the leftover screen width. bindThemeInfo then writes the icon count and fills the
 * adapter from the cover theme. bindThemeInfo reads the binding and adapter that initView creates,
 * so if initView has not run, every safe call skips and nothing is shown.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeIconBinding
import com.talnovex.androidacts.implement_module_widget.theme.adapter.WiItemIconAdapter
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.widgets.decoration.WiGridSpaceItemDecoration

import viewbinding.ViewBindingHelper

import me.charity.core.R

/**
 * 描述 展示图标的holder
 */
class WiThemeIconHolder(view: View, context: Context) :
    WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {
    private var binding: WiItemThemeIconBinding? = null
    private var adapter3: WiItemIconAdapter? = null

    override fun initView() {
        binding = ViewBindingHelper.bind(itemView, WiItemThemeIconBinding::class.java)
        binding?.let {
            it.recyclerView.setLayoutManager(GridLayoutManager(context, 4))
            // 屏幕宽度减去134dp后四等分，作为每个图标的宽度
            val strokeWidth: Int = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(134f)) / 4

            it.recyclerView.addItemDecoration(
                WiGridSpaceItemDecoration(
                    context,
                    R.dimen.dp_30,
                    R.dimen.dp_30,
                    false
                )
            )
            // The width passed to the adapter comes from the line above: on a 1080px screen at
            // density 3, 134dp is 402px, so (1080 - 402) / 4 = 169px, with integer division
            // dropping the half pixel.
            adapter3 = WiItemIconAdapter(
                strokeWidth,
                com.talnovex.androidacts.implement_module_widget.R.layout.wi_item_item_icon
            )

            it.recyclerView.adapter = adapter3
        }
    }

    override fun bindThemeInfo(itemInfo: WiItemThemeInfo) {
        itemInfo.coverThemeInfo?.let {
            it.themeIcon.let { it1 ->
                binding?.let {
                    it.tvIconCount.text = "此主题包含${it1?.size}个图标"
                    // The list is filled only while the adapter is empty, so later binds keep the
                    // first icon list while the count text is still rewritten each time.
                    if (adapter3?.data.isNullOrEmpty()) {
                        adapter3?.setList(it1)
                    }
                }

            }
        }
    }
}
