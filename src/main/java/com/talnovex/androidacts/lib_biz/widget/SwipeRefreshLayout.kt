/*
 * Puts a setRefreshing and OnRefreshListener style of API on top of SmartRefreshLayout.
 * setRefreshing(true) starts a refresh and posts a 4-second timeout that finishes it as failed,
 * while setRefreshing(false) finishes it as successful and removes that timeout.
 */
package com.talnovex.androidacts.lib_biz.widget

import android.content.Context
import android.util.AttributeSet

import com.scwang.smart.refresh.layout.SmartRefreshLayout

class SwipeRefreshLayout : SmartRefreshLayout {

    interface OnRefreshListener {
        fun onRefresh()
    }

    private var onRefreshListener: OnRefreshListener? = null
    private var refreshRunnable: Runnable? = null


    /**
     * The parent's callback calls the captured parameter, so passing null leaves a callback that
     * does nothing.
     */
    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.onRefreshListener = onRefreshListener
        super.setOnRefreshListener {
            onRefreshListener?.onRefresh()
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            autoRefresh()
        } else {
            finishRefresh(true)
        }
        //结束超时
        if (refreshing) {
            // The runnable is created once and reused, so removeCallbacks gets the same instance
            // that postDelayed posted.
            if (refreshRunnable == null) {
                refreshRunnable = Runnable { finishRefresh(false) }
            }
            postDelayed(refreshRunnable, 4000)
        } else {
            removeCallbacks(refreshRunnable)
        }
    }

    @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
    ) : super(
        context,
        attrs
    ) {
    }
}
