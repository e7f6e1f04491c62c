/*
 * Gives each grid cell left and right offsets that add up to the same total in every column, so
 * columns keep equal widths while the gaps stay even. For GridLayoutManager the column is the
 * position modulo the span count. For a staggered grid it is the item's span index. Any other
 * layout manager is treated as one column.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 网格（含瀑布流）等距间隔：列与行之间 space；includeEdge 时四周也留 space。startPosition 之前的项（如头部）不留间隔
 */
class GridSpaceItemDecoration @JvmOverloads constructor(
    context: Context,
    @DimenRes space: Int,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {
    private val space = context.resources.getDimensionPixelSize(space)
    private var startPosition = 0

    fun setStartPosition(position: Int) {
        startPosition = position
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view) - startPosition
        if (position < 0) return
        val (spanCount, column) = when (val lm = parent.layoutManager) {
            is GridLayoutManager -> lm.spanCount to position % lm.spanCount
            is StaggeredGridLayoutManager ->
                lm.spanCount to ((view.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.spanIndex ?: 0)
            else -> 1 to 0
        }
        if (includeEdge) {
            // Example with space 30, three columns and edges: lefts are 30, 20, 10 and rights 10,
            // 20, 30, so each cell loses 40 px and every gap is 30.
            outRect.left = space - column * space / spanCount
            outRect.right = (column + 1) * space / spanCount
            if (position < spanCount) outRect.top = space
            outRect.bottom = space
        } else {
            // Without edges the outer sides get 0: with space 30 and three columns, lefts are 0,
            // 10, 20 and rights 20, 10, 0.
            outRect.left = column * space / spanCount
            outRect.right = space - (column + 1) * space / spanCount
            // Only rows after the first get a top gap, so the grid starts flush with the list's
            // top.
            if (position >= spanCount) outRect.top = space
        }
    }
}
