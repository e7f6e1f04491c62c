/*
 * Computes per-item offsets from the item's span index and row group in a GridLayoutManager; any
 * other layout manager is treated as one column with one row per position.
 */
package com.talnovex.androidacts.implement_module_widget.widgets.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 网格间隔：列之间 horizontal，行之间 vertical；includeEdge 时四周也留出同样的间隔
 */
class WiGridSpaceItemDecoration(
    context: Context,
    @DimenRes horizontal: Int,
    @DimenRes vertical: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {
    private val horizontal = context.resources.getDimensionPixelSize(horizontal)
    private val vertical = context.resources.getDimensionPixelSize(vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val lm = parent.layoutManager as? GridLayoutManager
        val spanCount = lm?.spanCount ?: 1
        val lookup = lm?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: 0
        val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
        if (includeEdge) {
            // Example with 3 spans and horizontal 30: the columns get left/right 30/10, 20/20 and
            // 10/30, so each inner gap is 10+20=30 and both outer edges are 30.
            outRect.left = horizontal - column * horizontal / spanCount
            outRect.right = (column + 1) * horizontal / spanCount
            if (row == 0) outRect.top = vertical
            outRect.bottom = vertical
        } else {
            // Example with 3 spans and 30: 0/20, 10/10, 20/0, so the inner gaps are 30 and the
            // outer edges 0; integer division can leave a pixel off.
            outRect.left = column * horizontal / spanCount
            outRect.right = horizontal - (column + 1) * horizontal / spanCount
            if (row > 0) outRect.top = vertical
        }
    }
}
