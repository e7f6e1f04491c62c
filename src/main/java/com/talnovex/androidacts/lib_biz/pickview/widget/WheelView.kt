package com.talnovex.androidacts.lib_biz.pickview.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.roundToInt

/**
 * A wheel of values: the selected item sits in the middle row, its neighbours above and below
 * (bent away and faded when curved). A drag turns the wheel; on release it settles on the nearest
 * item and tells the listener. A cyclic wheel wraps around its ends, another stops at them.
 */
open class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Text of an item on the wheel. */
    fun interface Formatter {
        fun formatItem(item: Any): String
    }

    interface OnWheelChangedListener {
        fun onWheelSelected(view: WheelView, position: Int)
        fun onWheelScrollStateChanged(view: WheelView, state: Int)
    }

    private var data: List<Any> = emptyList()
    var currentPosition = 0
        private set
    private var formatter: Formatter? = null
    private var listener: OnWheelChangedListener? = null
    private var cyclic = false
    private var curved = false
    private var curvedMaxAngle = 90
    private var itemSpace = dp(20f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, resources.displayMetrics)
    }
    /** Distance the finger has dragged the wheel since it went down; positive is downwards. */
    private var dragOffset = 0f
    private var lastY = 0f

    val currentItem: Any?
        get() = getItem(currentPosition)

    /** Height of one row: the text and the space below it. */
    val itemHeight: Int
        get() = (paint.fontMetrics.descent - paint.fontMetrics.ascent).roundToInt() + itemSpace

    fun getItem(position: Int): Any? = data.getOrNull(position)

    fun getItemCount(): Int = data.size

    /** New items; the selection goes to the first one until a default is set. */
    fun setData(items: List<Any>) {
        data = items
        currentPosition = 0
        dragOffset = 0f
        requestLayout()
        invalidate()
    }

    fun setDefaultPosition(position: Int) {
        if (position !in data.indices) return
        currentPosition = position
        invalidate()
    }

    /** Selects the item equal to value; a value not on the wheel changes nothing. */
    fun setDefaultValue(value: Any?) {
        setDefaultPosition(data.indexOf(value))
    }

    fun setFormatter(formatter: Formatter?) {
        this.formatter = formatter
        requestLayout()
        invalidate()
    }

    fun setOnWheelChangedListener(listener: OnWheelChangedListener?) {
        this.listener = listener
    }

    fun setCyclicEnabled(enabled: Boolean) {
        cyclic = enabled
        invalidate()
    }

    fun setCurvedEnabled(enabled: Boolean) {
        curved = enabled
        invalidate()
    }

    fun setCurvedMaxAngle(angle: Int) {
        curvedMaxAngle = angle
        invalidate()
    }

    fun setItemSpace(space: Int) {
        itemSpace = space
        requestLayout()
        invalidate()
    }

    fun formatItem(position: Int): String {
        val item = getItem(position) ?: return ""
        return formatter?.formatItem(item) ?: item.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = data.indices.maxOfOrNull { paint.measureText(formatItem(it)) } ?: 0f
        val width = textWidth.roundToInt() + paddingLeft + paddingRight
        val height = itemHeight * VISIBLE_ITEM_COUNT + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (data.isEmpty()) return
        val rowHeight = itemHeight.toFloat()
        // the wheel's position in items: the selected one, moved by the drag
        val position = currentPosition - dragOffset / rowHeight
        val base = floor(position).toInt()
        val fraction = position - base
        val half = VISIBLE_ITEM_COUNT / 2
        val centerY = height / 2f
        val centerX = width / 2f
        val textOffset = -(paint.fontMetrics.ascent + paint.fontMetrics.descent) / 2
        for (i in -half - 1..half + 1) {
            val index = indexAt(base + i) ?: continue
            val distance = i - fraction
            val y = centerY + distance * rowHeight
            var scale = 1f
            if (curved) {
                // rows bend away from the middle up to the largest angle at the wheel's edge
                val angle = Math.toRadians((distance / (half + 1) * curvedMaxAngle).toDouble())
                scale = cos(angle).toFloat().coerceAtLeast(0f)
            }
            paint.color = if (abs(distance) < 0.5f) SELECTED_COLOR else NORMAL_COLOR
            paint.alpha = (255 * scale).roundToInt().coerceIn(0, 255)
            canvas.save()
            canvas.scale(1f, scale, centerX, y)
            canvas.drawText(formatItem(index), centerX, y + textOffset, paint)
            canvas.restore()
        }
    }

    /** The item drawn at wheel position i, wrapped on a cyclic wheel; null past the ends of another. */
    private fun indexAt(i: Int): Int? {
        if (data.isEmpty()) return null
        if (cyclic) return Math.floorMod(i, data.size)
        return if (i in data.indices) i else null
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || data.isEmpty()) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                lastY = event.y
                dragOffset = 0f
                listener?.onWheelScrollStateChanged(this, SCROLL_STATE_DRAGGING)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset += event.y - lastY
                lastY = event.y
                if (!cyclic) {
                    // a wheel that does not wrap stops at its first and last items
                    val rowHeight = itemHeight.toFloat()
                    dragOffset = dragOffset.coerceIn((currentPosition - data.size + 1) * rowHeight, currentPosition * rowHeight)
                }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val moved = (dragOffset / itemHeight).roundToInt()
                val target = currentPosition - moved
                val position = if (cyclic) Math.floorMod(target, data.size) else target.coerceIn(0, data.size - 1)
                dragOffset = 0f
                val changed = position != currentPosition
                currentPosition = position
                invalidate()
                if (changed) listener?.onWheelSelected(this, position)
                listener?.onWheelScrollStateChanged(this, SCROLL_STATE_IDLE)
                if (event.actionMasked == MotionEvent.ACTION_UP) performClick()
            }
        }
        return true
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).roundToInt()

    companion object {
        const val SCROLL_STATE_IDLE = 0
        const val SCROLL_STATE_DRAGGING = 1
        const val VISIBLE_ITEM_COUNT = 5
        private val SELECTED_COLOR = Color.parseColor("#333333")
        private val NORMAL_COLOR = Color.parseColor("#999999")
    }
}
