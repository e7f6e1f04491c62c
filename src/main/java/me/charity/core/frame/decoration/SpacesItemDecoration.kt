/*
 * Spaces the items of a linear list and paints the gaps. Until setSpace or setColorAndDimen is
 * called, every offset is zero. getItemOffsets puts each gap before its item and adds the end
 * offset after the last item. onDraw fills a band of the gap's width just before each child, under
 * the items.
 */
package me.charity.core.frame.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * 线性列表的间隔：相邻两项之间 space，首项前 start、末项后 end；间隔涂上 color。
 * orientation 为 RecyclerView.HORIZONTAL(0) 或 VERTICAL(1)
 */
class SpacesItemDecoration(private val context: Context, private val orientation: Int) : RecyclerView.ItemDecoration() {
    private val paint = Paint()
    private var space = 0
    private var start = 0
    private var end = 0

    fun setColorAndDimen(@ColorRes color: Int, @DimenRes space: Int): SpacesItemDecoration =
        setSpace(color, space, 0, 0)

    fun setSpace(@ColorRes color: Int, @DimenRes space: Int, @DimenRes start: Int, @DimenRes end: Int): SpacesItemDecoration {
        paint.color = ContextCompat.getColor(context, color)
        this.space = px(space)
        this.start = px(start)
        this.end = px(end)
        return this
    }

    /**
     * A resource id of 0 means no spacing; this is how setColorAndDimen leaves start and end at 0
     * without a resource lookup.
     */
    private fun px(@DimenRes id: Int) = if (id == 0) 0 else context.resources.getDimensionPixelSize(id)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With no adapter, last is -1, which no laid-out position equals, so no item gets the end
        // offset.
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // Example: with start 8, space 4 and end 8 in a vertical list of three items, item 0 gets
        // top 8, items 1 and 2 get top 4, and item 2 also gets bottom 8.
        val before = if (position == 0) start else space
        val after = if (position == last) end else 0
        if (orientation == RecyclerView.HORIZONTAL) outRect.set(before, 0, after, 0) else outRect.set(0, before, 0, after)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent colour skips drawing altogether.
        if (paint.alpha == 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (orientation == RecyclerView.HORIZONTAL) {
                // The band is space wide and ends at the child's left edge, inside the gap that
                // the before offset opened.
                c.drawRect((child.left - space).toFloat(), child.top.toFloat(), child.left.toFloat(), child.bottom.toFloat(), paint)
            } else {
                c.drawRect(child.left.toFloat(), (child.top - space).toFloat(), child.right.toFloat(), child.top.toFloat(), paint)
            }
        }
    }
}
