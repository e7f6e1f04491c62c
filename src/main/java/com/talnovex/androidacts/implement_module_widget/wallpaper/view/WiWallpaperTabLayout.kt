/*
 * Horizontally scrolling tab strip tied to a ViewPager2. bindPager builds one TextView per tab,
 * and a tab click sets the pager's current item. The pager's page-change callback calls select,
 * which restyles the tabs and scrolls the chosen one toward the centre. Binding again unregisters
 * the callback from the previous pager and rebuilds every tab.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.SizeUtils
import com.talnovex.androidacts.implement_module_widget.R
import tab.ListCallback

/**
 * 壁纸分类标签栏：每个标签对应 ViewPager2 的一页，点击切页，翻页时选中对应标签。
 */
class WiWallpaperTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    /**
     * The single child a HorizontalScrollView allows; all tabs live inside it.
     */
    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }
    private var pager: ViewPager2? = null
    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) = select(position)
    }

    init {
        isHorizontalScrollBarEnabled = false
        addView(container)
    }

    val tabCount: Int get() = container.childCount

    fun bindPager(viewPager: ViewPager2, tabs: List<ListCallback>) {
        // Removing the old callback stops an earlier pager from still driving this strip.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        container.removeAllViews()
        tabs.forEachIndexed { index, tab ->
            val view = TextView(context).apply {
                text = tab.getTabTitle()
                val padding = SizeUtils.dp2px(12f)
                setPadding(padding, padding / 2, padding, padding / 2)
                // index is captured for each tab, so tab i always opens page i; the tab list
                // should line up with the pager's pages.
                setOnClickListener { viewPager.currentItem = index }
            }
            container.addView(view)
        }
        viewPager.registerOnPageChangeCallback(pageCallback)
        // Styles the page already shown, without waiting for a page change.
        select(viewPager.currentItem)
    }

    private fun select(position: Int) {
        for (i in 0 until container.childCount) {
            val tab = container.getChildAt(i) as TextView
            val selected = i == position
            tab.isSelected = selected
            // Every tab is restyled on each call, so only the tab at position is selected; a
            // position out of range leaves none selected.
            tab.setTextColor(ContextCompat.getColor(context, if (selected) R.color.wi_333333 else R.color.wi_73333333))
            tab.textSize = if (selected) 20f else 16f
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            // Posted so the scroll uses the tab's laid-out position. With a strip width of 1080
            // and a tab at left 600 with width 200, the scroll x is 600 - 440 = 160, which centres
            // the tab.
            if (selected) post { smoothScrollTo(tab.left - (width - tab.width) / 2, 0) }
        }
    }
}
