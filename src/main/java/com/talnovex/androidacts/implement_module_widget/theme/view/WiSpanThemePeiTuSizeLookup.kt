/*
 * Picks each item's grid span width from its type: type 0 takes one span, and any other type takes
 * two.
 */
package com.talnovex.androidacts.implement_module_widget.theme.view

import androidx.recyclerview.widget.GridLayoutManager

import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeIllustratingInfo

class WiSpanThemePeiTuSizeLookup(var items: List<WiThemeIllustratingInfo>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        if (items.isEmpty()) {
            return 2
        }
        //列表之后多出的一项
        val isEmptyRange = position == items.size
        if (isEmptyRange) {
            return 2
        }
        val type = items[position].type
        //类型为0占一列，其余占满两列
        return if (type == 0) 1 else 2
    }
}
