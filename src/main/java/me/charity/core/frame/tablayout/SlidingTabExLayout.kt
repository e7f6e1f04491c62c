/*
 * Builds one TextView per tab title inside a horizontal LinearLayout that scrolls, and keeps the
 * selection in step with a ViewPager2 in both directions. Tabs exist only after setViewPager.
 * Badge settings are kept per position in msgViews, so a badge can be set before its tab exists
 * and shows once the tab does. onDraw paints the visible badge dots first, then a rounded
 * indicator under the current tab.
 */
package me.charity.core.frame.tablayout

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import tab.ListCallback
import tab.TabSelectListener

/**
 * A scrolling tab strip bound to a ViewPager2: one tab per page, a tap pages, paging selects the
 * tab (bold, larger, underlined).
 */
class SlidingTabExLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#737CFD") }
    private var pager: ViewPager2? = null
    /**
     * Swipes reach the strip through this callback. It is kept in a field so setViewPager can
     * unregister it from an earlier pager.
     */
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            currentTab = position
        }
    }

    var textSelectColor = Color.parseColor("#333333")
    var textUnselectColor = Color.parseColor("#73333333")

    var currentTab = 0
        set(value) {
            field = value
            updateTabs()
            // Writing only when the item differs stops a feedback loop: the pager's callback sets
            // currentTab again with the page it already shows.
            pager?.let { if (it.currentItem != value) it.currentItem = value }
        }

    val tabCount: Int get() = container.childCount

    init {
        isHorizontalScrollBarEnabled = false
        // Clears the view-group flag that can skip onDraw, where the dots and the indicator are
        // painted.
        setWillNotDraw(false)
        addView(container)
    }

    fun setViewPager(viewPager: ViewPager2, tabs: List<ListCallback>) {
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        container.removeAllViews()
        // 12 dp in pixels; each tab gets 12 dp of padding on the left, right and bottom and 6 dp
        // on top.
        val padding = (12 * resources.displayMetrics.density).toInt()
        tabs.forEachIndexed { index, tab ->
            container.addView(TextView(context).apply {
                text = tab.getTabTitle()
                setPadding(padding, padding / 2, padding, padding)
                setOnClickListener {
                    // Tapping the current tab only reports a reselect. Another tab sets
                    // currentTab, which restyles the tabs and pages the pager, then reports the
                    // selection.
                    if (currentTab == index) {
                        tabSelectListener?.onTabReselect(index)
                    } else {
                        currentTab = index
                        tabSelectListener?.onTabSelect(index)
                    }
                }
            })
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Clamps the pager's item into the tab range, and to 0 when there are no tabs. Example: a
        // pager at 5 with three tabs gives 2, and the setter then moves the pager to 2 and styles
        // the new tabs.
        currentTab = viewPager.currentItem.coerceIn(0, maxOf(tabs.size - 1, 0))
    }

    private fun updateTabs() {
        for (i in 0 until container.childCount) {
            // The cast holds because setViewPager adds only TextViews to the container.
            val tab = container.getChildAt(i) as TextView
            val selected = i == currentTab
            tab.isSelected = selected
            tab.setTextColor(if (selected) textSelectColor else textUnselectColor)
            // Sizes are in sp: 18 for the selected tab, 15 for the rest.
            tab.textSize = if (selected) 18f else 15f
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        invalidate()
    }

    /** A tab's badge: a red dot over the tab's top-right corner while shown. */
    class MsgView {
        var radius = 0
        var shown = false
        var marginLeft = 0f
        var marginBottom = 0f

        fun setCornerRadius(radius: Int) { this.radius = radius }
    }

    private val msgViews = HashMap<Int, MsgView>()
    private var tabSelectListener: TabSelectListener? = null
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }

    /** Told when a tab is tapped: onTabSelect for another tab, onTabReselect for the current one. */
    fun setOnTabSelectListener(listener: TabSelectListener?) { tabSelectListener = listener }

    /**
     * Creates and stores a badge on first request, so a position keeps its settings across calls.
     */
    fun getMsgView(position: Int): MsgView = msgViews.getOrPut(position) { MsgView() }

    fun showDot(position: Int) { getMsgView(position).shown = true; invalidate() }

    fun hideMsg(position: Int) { getMsgView(position).shown = false; invalidate() }

    /** Moves the badge by leftPadding and bottomPadding dp from the tab's top-right corner. */
    fun setMsgMargin(position: Int, leftPadding: Float, bottomPadding: Float) {
        getMsgView(position).apply { marginLeft = leftPadding; marginBottom = bottomPadding }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val density = resources.displayMetrics.density
        for ((position, msg) in msgViews) {
            // A badge whose position has no tab is skipped but kept.
            val tabView = container.getChildAt(position) ?: continue
            if (!msg.shown) continue
            // The radius is in raw pixels, defaulting to 4 dp. The dot's centre is one radius
            // inside the tab's top-right corner, then shifted by the margins in dp. Example at
            // density 2 with zero margins: radius 8, centre 8 px left of the right edge and 8 px
            // below the top.
            val radius = (if (msg.radius > 0) msg.radius else (4 * density).toInt()).toFloat()
            canvas.drawCircle(tabView.right + msg.marginLeft * density - radius,
                tabView.top + msg.marginBottom * density + radius, radius, dotPaint)
        }
        // No indicator is drawn while currentTab has no tab, for example before setViewPager.
        val tab = container.getChildAt(currentTab) ?: return
        val width = 16 * resources.displayMetrics.density
        val height = 3 * resources.displayMetrics.density
        val center = tab.left + tab.width / 2f
        // The indicator is 16 dp by 3 dp, centred under the tab and resting on the bottom padding,
        // with corners rounded by half its height.
        canvas.drawRoundRect(center - width / 2, this.height - height - paddingBottom, center + width / 2,
            (this.height - paddingBottom).toFloat(), height / 2, height / 2, indicatorPaint)
    }
}
