/*
 * A horizontally scrolling row of text tabs kept in step with a ViewPager2. A tap goes through
 * setCurrentTab, which selects the tab and moves the pager. A page change goes through select.
 * Both paths end in updateTabs, which restyles every tab from selectedIndex: the selected tab is
 * bold and has a left-to-right gradient from selectStart to selectEnd across its text, and the
 * others use unselectColor. Changing a colour restyles the tabs at once.
 */
package com.elvivan.implement_module_servicecenter.widget

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

/**
 * 横向滚动的文字标签栏，与 ViewPager2 联动；选中的标签文字为渐变色并加粗
 */
class GradientTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    /**
     * The only child of the scroll view, so the row scrolls as a whole.
     */
    private val container = LinearLayout(context).apply { gravity = Gravity.CENTER_VERTICAL }
    private var viewPager: ViewPager2? = null
    /**
     * Start and end begin equal, so the selected tab shows one flat colour until setTabSelectColor
     * is called.
     */
    private var selectStart = 0xFF333333.toInt()
    private var selectEnd = 0xFF333333.toInt()
    private var unselectColor = 0xFF999999.toInt()

    /** 标签文字 */
    var tabList: List<String> = emptyList()
        private set

    private var selectedIndex = 0

    /**
     * Setting this moves the pager with smooth scrolling; an out-of-range value is ignored.
     */
    var currentTab: Int
        get() = selectedIndex
        set(value) = setCurrentTab(value, true)

    init {
        isHorizontalScrollBarEnabled = false
        addView(container)
    }

    fun setTabSelectColor(@ColorRes start: Int, @ColorRes end: Int) {
        selectStart = ContextCompat.getColor(context, start)
        selectEnd = ContextCompat.getColor(context, end)
        updateTabs()
    }

    fun setTextUnSelectColor(@ColorRes color: Int) {
        unselectColor = ContextCompat.getColor(context, color)
        updateTabs()
    }

    fun setupWithViewPager(pager: ViewPager2, titles: List<String>) {
        viewPager = pager
        tabList = titles
        // Old tabs are removed, so calling this again replaces the titles instead of appending to
        // them.
        container.removeAllViews()
        titles.forEachIndexed { index, title ->
            container.addView(TextView(context).apply {
                text = title
                setPadding(24, 12, 24, 12)
                setOnClickListener { setCurrentTab(index, true) }
            })
        }
        // Swipes on the pager update the tabs through this callback.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                select(position)
            }
        })
        // The first highlight follows the pager's current page, not index 0.
        select(pager.currentItem)
    }

    fun setCurrentTab(index: Int, smoothScroll: Boolean) {
        // For example, with 3 tabs the indices -1 and 3 are ignored.
        if (index !in tabList.indices) return
        select(index)
        // The pager then fires onPageSelected, which selects the same index again with no further
        // effect.
        viewPager?.setCurrentItem(index, smoothScroll)
    }

    private fun select(index: Int) {
        selectedIndex = index
        updateTabs()
    }

    private fun updateTabs() {
        for (i in 0 until container.childCount) {
            val tab = container.getChildAt(i) as TextView
            val selected = i == currentTab
            tab.paint.isFakeBoldText = selected
            // The colour is set as well as the shader, so a text colour still exists when the
            // shader is cleared.
            tab.setTextColor(if (selected) selectStart else unselectColor)
            // The gradient spans the measured text width; CLAMP continues the end colour past that
            // width.
            tab.paint.shader = if (selected) LinearGradient(0f, 0f, tab.paint.measureText(tab.text.toString()), 0f,
                selectStart, selectEnd, Shader.TileMode.CLAMP) else null
            // Paint changes alone do not redraw the view, so the invalidate is needed.
            tab.invalidate()
        }
    }
}
