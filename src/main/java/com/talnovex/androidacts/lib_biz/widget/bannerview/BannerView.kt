/*
 * Hosts a ViewPager2 that fills this frame and ties it to a BannerAdapter, an optional
 * CircleIndicator and a self-reposting auto-play task. setAdapter picks the first page, sizes the
 * indicator and restarts auto play. The page callback maps adapter positions to real pages for the
 * indicator and, when looping, swaps an edge copy for its real page once scrolling stops. Auto
 * play needs both autoPlay and resumed; resume and attach restart it, stop and detach remove it.
 * Calling setIndicator after setAdapter sets the dot count but not the selected dot.
 */
package com.talnovex.androidacts.lib_biz.widget.bannerview

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talnovex.androidacts.lib_biz.widget.bannerview.adapter.BannerAdapter
import com.talnovex.androidacts.lib_biz.widget.bannerview.indicator.CircleIndicator

/**
 * A looping pager of BannerAdapter pages with an optional CircleIndicator, rounded corners and
 * optional auto play (paused while its lifecycle owner is stopped).
 */
class BannerView<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), DefaultLifecycleObserver {

    val viewPager = ViewPager2(context)
    private var adapter: BannerAdapter<*, *>? = null
    private var indicator: CircleIndicator? = null
    private var startPosition = 0
    private var autoPlay = true
    /**
     * Starts true, so auto play runs even when no lifecycle owner is registered.
     */
    private var resumed = true
    private var clickListener: OnBannerClickListener<T>? = null
    private val interval = 3000L

    /**
     * Steps one adapter position and reposts itself. It stops reposting once autoPlay or resumed
     * is false or there are fewer than two positions. With 3 looping pages, positions 0 to 4: from
     * 3 it moves to 4, the copy of page 0, and the idle callback then moves it to 1.
     */
    private val autoPlayTask = object : Runnable {
        override fun run() {
            val count = adapter?.itemCount ?: 0
            if (autoPlay && resumed && count > 1) {
                viewPager.currentItem = (viewPager.currentItem + 1) % count
                postDelayed(this, interval)
            }
        }
    }

    fun interface OnBannerClickListener<T> {
        fun onBannerClick(data: T, position: Int)
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // For example, with 3 looping pages, adapter position 4 maps to (4 - 1 + 3) % 3 =
                // 0.
                adapter?.let { indicator?.onPageSelected(it.getRealPosition(position)) }
            }

            override fun onPageScrollStateChanged(state: Int) {
                val a = adapter ?: return
                // Jumps only at rest and only when edge copies exist; a jump during a swipe would
                // cut it short.
                if (state != ViewPager2.SCROLL_STATE_IDLE || !a.looping) return
                when (viewPager.currentItem) {
                    // Position 0 copies the last page, which really sits at realCount. The last
                    // position copies the first page, which sits at 1. Both jumps are unanimated,
                    // so the swap does not show.
                    0 -> viewPager.setCurrentItem(a.realCount, false)
                    a.itemCount - 1 -> viewPager.setCurrentItem(1, false)
                }
            }
        })
    }

    /** Number of real pages (copies for looping not counted). */
    val itemCount: Int get() = adapter?.realCount ?: 0

    /**
     * The real page index, or 0 with no adapter.
     */
    val currentItem: Int get() = adapter?.getRealPosition(viewPager.currentItem) ?: 0

    /** The adapter position shown first: with looping, real page i is at i + 1. */
    fun setStartPosition(position: Int) = apply { startPosition = position }

    @Suppress("UNCHECKED_CAST")
    fun setAdapter(adapter: BannerAdapter<*, *>?) = apply {
        this.adapter = adapter
        (adapter as BannerAdapter<Any?, *>?)?.onItemClick = { data, position -> clickListener?.onBannerClick(data as T, position) }
        viewPager.adapter = adapter
        if (adapter != null) {
            val first = if (adapter.looping) 1 else 0
            // startPosition is an adapter position. Out of range, for example 7 with 5 adapter
            // items, it falls back to the first real page.
            val start = if (startPosition in 0 until adapter.itemCount) startPosition else first
            viewPager.setCurrentItem(start, false)
            indicator?.setPageCount(adapter.realCount)
            indicator?.onPageSelected(adapter.getRealPosition(start))
        }
        // Restarting makes the next auto step come a full interval after the new adapter.
        restartAutoPlay()
    }

    fun setOnBannerClickListener(listener: OnBannerClickListener<T>?) = apply { clickListener = listener }

    /**
     * Once added as an observer, onResume and onStop drive auto play, starting with the owner's
     * current state.
     */
    fun setLifecycleRegistry(owner: LifecycleOwner) = apply { owner.lifecycle.addObserver(this) }

    fun setIndicator(indicator: CircleIndicator?, attachToBanner: Boolean) = apply {
        this.indicator = indicator
        // Adding a view that already has a parent would throw, so such an indicator is left where
        // it is.
        if (indicator != null && attachToBanner && indicator.parent == null) {
            addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
        }
        adapter?.let { indicator?.setPageCount(it.realCount) }
    }

    fun isAutoPlay(autoPlay: Boolean) = apply {
        this.autoPlay = autoPlay
        restartAutoPlay()
    }

    /** Rounds the pages' top corners by [top] px and bottom corners by [bottom] px (one radius: the larger). */
    fun setCornerRadius(top: Int, bottom: Int) = apply {
        val radius = maxOf(top, bottom).toFloat()
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        // The provider is set even at radius 0, but it only clips when there is a radius.
        clipToOutline = radius > 0
    }

    /**
     * These setters change nothing until setIndicator has given an indicator. The width and height
     * ones do not request a new layout.
     */
    fun setInactiveColor(colorRes: Int) = apply { indicator?.normalColor = ContextCompat.getColor(context, colorRes) }

    fun setActiveColor(colorRes: Int) = apply { indicator?.checkedColor = ContextCompat.getColor(context, colorRes) }

    fun setMinIndicatorWidth(width: Int) = apply { indicator?.normalWidth = width.toFloat() }

    fun setIndicatorHeight(height: Int) = apply { indicator?.dotHeight = height.toFloat() }

    /**
     * Indicator geometry as design proportions: the checked dot's width and the gap relative to
     * a normal dot's width, and the alpha of the normal dots.
     */
    fun setIndicatorSloppiness(normal: Int, checked: Int, gap: Int, inactiveAlpha: Float) = apply {
        val ind = indicator ?: return@apply
        // One proportion unit in pixels. For example, normalWidth 18, normal 3, checked 6 and gap
        // 2 give unit 6, checkedWidth 36 and gap 12. Clamping to 1 avoids dividing by zero.
        val unit = ind.normalWidth / normal.coerceAtLeast(1)
        ind.checkedWidth = checked * unit
        ind.gap = gap * unit
        val alpha = (inactiveAlpha * 255).toInt().coerceIn(0, 255)
        // Replaces only the top alpha byte and keeps the RGB: 0.5 gives 127, so 0x7F.
        ind.normalColor = (ind.normalColor and 0x00FFFFFF) or (alpha shl 24)
        ind.requestLayout()
    }

    /**
     * Removing first keeps at most one pending task, so steps never double up.
     */
    private fun restartAutoPlay() {
        removeCallbacks(autoPlayTask)
        if (autoPlay) postDelayed(autoPlayTask, interval)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumed = true
        restartAutoPlay()
    }

    override fun onStop(owner: LifecycleOwner) {
        resumed = false
        removeCallbacks(autoPlayTask)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Returning to a window while the owner is stopped leaves auto play off until onResume.
        if (resumed) restartAutoPlay()
    }

    override fun onDetachedFromWindow() {
        // Pending posts are dropped so the task does not run for a detached view.
        removeCallbacks(autoPlayTask)
        super.onDetachedFromWindow()
    }
}
