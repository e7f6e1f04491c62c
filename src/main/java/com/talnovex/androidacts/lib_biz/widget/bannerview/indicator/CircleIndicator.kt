/*
 * Draws one rounded dot per page in a row starting at the left padding. The current page's dot
 * uses checkedWidth and checkedColor, and the others use normalWidth and normalColor, spaced by
 * gap. These public fields are read at measure and draw time. setPageCount re-measures, while
 * onPageSelected only redraws.
 */
package com.talnovex.androidacts.lib_biz.widget.bannerview.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A row of rounded dots, one per banner page; the current page's dot is wider and drawn in the
 * active colour.
 */
class CircleIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    var pageCount = 0
        private set
    var currentPosition = 0
        private set
    var normalWidth = dp(6f)
    var checkedWidth = dp(12f)
    var dotHeight = dp(6f)
    var gap = dp(6f)
    var normalColor = 0x80FFFFFF.toInt()
    var checkedColor = 0xFFFFFFFF.toInt()

    fun setPageCount(count: Int) {
        pageCount = count
        // Keeps the selection within the new count; a count of 0 gives 0.
        currentPosition = currentPosition.coerceIn(0, maxOf(count - 1, 0))
        requestLayout()
        invalidate()
    }

    fun onPageSelected(position: Int) {
        currentPosition = position
        invalidate()
    }

    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, 3 pages at 12, 6 and 6 dp give 12 + 6·2 + 6·2 = 36 dp.
        val width = if (pageCount == 0) 0f else checkedWidth + normalWidth * (pageCount - 1) + gap * (pageCount - 1)
        setMeasuredDimension(width.toInt() + paddingLeft + paddingRight, dotHeight.toInt() + paddingTop + paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        // No dots are drawn for one page, though onMeasure still sizes a checked dot.
        if (pageCount <= 1) return
        var left = paddingLeft.toFloat()
        for (i in 0 until pageCount) {
            val w = if (i == currentPosition) checkedWidth else normalWidth
            paint.color = if (i == currentPosition) checkedColor else normalColor
            rect.set(left, paddingTop.toFloat(), left + w, paddingTop + dotHeight)
            // A corner radius of half the height makes the ends half circles when the width is at
            // least the height.
            canvas.drawRoundRect(rect, dotHeight / 2, dotHeight / 2, paint)
            left += w + gap
        }
    }
}
