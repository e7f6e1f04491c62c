/*
 * Vertical LinearLayoutManager paired with a PagerSnapHelper, so each drag or fling settles on a
 * single item. While attached to a RecyclerView, it watches children attach and detach to report
 * the first layout and released pages. It also records the last scroll delta as the direction and,
 * when scrolling stops, reports the snapped position once per change.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.view

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import pager.PageListener

/**
 * A vertical list that pages one full-screen item at a time and tells its PageListener when the
 * first page is laid out, a page is released and paging settles on a page.
 */
class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context, VERTICAL, false) {
    private val snapHelper = PagerSnapHelper()
    private var listener: PageListener? = null
    private var recyclerView: RecyclerView? = null
    private var initialized = false
    private var lastPosition = RecyclerView.NO_POSITION
    /**
     * The last dy from scrollVerticallyBy: zero or positive means moving toward later items,
     * negative toward earlier ones.
     */
    private var drift = 0

    private val attachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            // Fires once for the life of the manager, when exactly one child is attached; the flag
            // is never reset.
            if (!initialized && childCount == 1) {
                initialized = true
                listener?.onInitComplete()
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            val position = getPosition(view)
            // The direction flag is the sign of the last scroll, so a drift of -40 reports false.
            listener?.onPageRelease(drift >= 0, position)
        }
    }

    fun setPageListener(listener: PageListener?) {
        this.listener = listener
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        recyclerView = view
        // The snap helper and child listener are added here and removed in onDetachedFromWindow.
        snapHelper.attachToRecyclerView(view)
        view.addOnChildAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeOnChildAttachStateChangeListener(attachListener)
        snapHelper.attachToRecyclerView(null)
        recyclerView = null
        super.onDetachedFromWindow(view, recycler)
    }

    override fun onScrollStateChanged(state: Int) {
        super.onScrollStateChanged(state)
        if (state != RecyclerView.SCROLL_STATE_IDLE) return
        // No snap view, as with an empty list, means no report.
        val view = snapHelper.findSnapView(this) ?: return
        val position = getPosition(view)
        // lastPosition stops repeat reports when the list comes to rest on the same page. The
        // second argument is true only for the last item, for example position 9 of 10.
        if (position != lastPosition) {
            lastPosition = position
            listener?.onPageSelected(position, position == itemCount - 1)
        }
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler?, state: RecyclerView.State?): Int {
        drift = dy
        return super.scrollVerticallyBy(dy, recycler, state)
    }
}
