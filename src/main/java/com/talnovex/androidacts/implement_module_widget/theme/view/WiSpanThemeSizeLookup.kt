/*
 * Picks each item's grid span width from itemType: types 1, 2 and 3 take two spans, and every
 * other type takes one.
 */
package com.talnovex.androidacts.implement_module_widget.theme.view

import androidx.recyclerview.widget.GridLayoutManager

import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo

class WiSpanThemeSizeLookup(var items: List<WiChildThemeInfo>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (items.isEmpty()) {
            return 1
        }
        //列表之后多出的一项
        val isEmptyRange = position == items.size
        if (isEmptyRange) {
            return 1
        }
        val type = items[position].itemType
        //类型1、2、3占满两列，其余占一列
        return if (type == 1 || type == 2 || type == 3) 2 else 1
    }
}
