/*
 * Gives grid items whose itemType is 2 a span size of two, and every other position a span size of
 * one.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import androidx.recyclerview.widget.GridLayoutManager

import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo

class WiSpanWallPaperSizeLookup(
    items: MutableList<WiChildItemInfo>
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * This property can be reassigned, and each lookup reads whatever list it currently holds.
     */
    var items: MutableList<WiChildItemInfo> = items

    override fun getSpanSize(position: Int): Int {
        return when {
            items.isEmpty() -> {
                1
            }
            // A position equal to items.size lies one past the last item, so it gets one span
            // instead of indexing the list.
            position == items.size -> {
                1
            }
            items[position].itemType == 2 -> {
                2
            }
            else -> {
                1
            }
        }
    }
}
