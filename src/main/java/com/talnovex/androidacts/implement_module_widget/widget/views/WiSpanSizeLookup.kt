package com.talnovex.androidacts.implement_module_widget.widget.views

import androidx.recyclerview.widget.GridLayoutManager
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo

/** Spans of the 6-span widget grid: a small (2×2, size 0) widget takes half a row, larger ones a whole row. */
class WiSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    private var data: List<WiChildListInfo> = emptyList()

    fun setData(data: List<WiChildListInfo>) {
        this.data = data
        invalidateSpanIndexCache()
    }

    override fun getSpanSize(position: Int): Int = if (data.getOrNull(position)?.size == 0) 3 else 6
}
