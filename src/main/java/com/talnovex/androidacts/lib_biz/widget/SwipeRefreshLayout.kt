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


    fun setOnRefreshListener(onRefreshListener: OnRefreshListener?) {
        this.onRefreshListener = onRefreshListener
        super.IlIIl1IiIiliI1iI {
            onRefreshListener?.onRefresh()
        }
    }

    fun setRefreshing(refreshing: Boolean) {
        if (refreshing) {
            liIilililll1I11()
        } else {
            I1i1i11iilIl(true)
        }
        //结束超时
        if (refreshing) {
            if (refreshRunnable == null) {
                refreshRunnable = Runnable { I1i1i11iilIl(false) }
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
