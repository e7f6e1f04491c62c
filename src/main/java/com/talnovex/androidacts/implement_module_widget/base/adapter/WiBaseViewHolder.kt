/*
 * Base view holder for WiBaseMultiAdapter. The adapter calls attachAdapter and then bindData, or
 * bindPayloads for partial updates. Holders can opt into the adapter's lifecycle dispatch through
 * shouldTrackHolder.
 */
package com.talnovex.androidacts.implement_module_widget.base.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class WiBaseViewHolder<T>(view: View, mContext: Context) : BaseViewHolder(view),
    View.OnClickListener {
    /**
     * Set by attachAdapter on every full bind; null until the first bind.
     */
    protected var adapter: WiBaseMultiAdapter<*>? = null
    protected var rootView = view
    protected var context: Context = mContext

    open fun attachAdapter(adapter: WiBaseMultiAdapter<*>?) {
        this.adapter = adapter
    }


    override fun onClick(v: View) {

    }

    /**
     * Fixed at false here; there is no override point.
     */
    val isStickyHeader: Boolean
        get() = false

    /**
     * Fixed at null here; there is no override point.
     */
    val layoutManager: RecyclerView.LayoutManager?
        get() = null

    /**
     * 设置数据
     *
     * @param data item的数据类
     */
    abstract fun bindData(data: Any?)

    abstract fun bindPayloads(data: Any?, payloads: List<Any>)


    /**
     * @return 是否接收适配器分发的生命周期事件
     */
    open fun shouldTrackHolder(): Boolean {
        // By default the holder is not tracked, so onLifecycleEvent is not called for it.
        return false
    }

    /**
     * @return 返回是否是懒加载的viewHolder
     */
    open fun isLazyLoad(): Boolean = false


    /**
     * Empty by default; only tracked holders receive events, and the adapter never passes null.
     */
    open fun onLifecycleEvent(event: LifecycleEvent?) {

    }

    /**
     * Besides the standard lifecycle steps, it includes visible and invisible events and ON_ANY.
     */
    enum class LifecycleEvent {
        ON_CREATE,
        ON_START,
        ON_RESUME,
        ON_PAUSE,
        ON_STOP,
        ON_DESTROY,
        ON_SUPPORT_VISIBLE,
        ON_SUPPORT_INVISIBLE,
        ON_ANY
    }
}
