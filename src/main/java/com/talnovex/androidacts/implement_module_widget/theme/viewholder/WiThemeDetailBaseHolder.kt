/*
 * Base class for the theme detail list rows. It narrows the untyped data and payloads from
 * WiBaseViewHolder to WiItemThemeInfo before passing them to subclasses, and it holds the
 * FragmentActivity that some rows need. Data of any other type is dropped without notice.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo

abstract class WiThemeDetailBaseHolder<T>(view: View, context: Context) :
    WiBaseViewHolder<T>(view, context) {

    /**
     * Written by both setActivity and setFragmentActivity, which store the same field.
     */
    private var activity: FragmentActivity? = null

    override fun isLazyLoad(): Boolean {
        return true
    }

    override fun bindData(itemInfo: Any?) {
        if (itemInfo is WiItemThemeInfo) {
            bindThemeInfo(itemInfo)
        }
    }

    override fun bindPayloads(data: Any?, payloads: List<Any>) {
        if (data is WiItemThemeInfo) {
            onPayloadUpdate(data, payloads)
        }
    }

    abstract fun initView()

    abstract fun bindThemeInfo(itemInfo: WiItemThemeInfo)

    fun setActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun setFragmentActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun getActivity(): FragmentActivity? {
        return activity
    }

    /**
     * Only the first payload is checked. Only the "UPDATE_ICON" marker leads to refreshItem, and
     * every other payload does nothing here.
     */
    fun onPayloadUpdate(data: WiItemThemeInfo?, payloads: List<Any>) {
        val innerPayloads = payloads[0]
        if (innerPayloads == "UPDATE_ICON") {
            refreshItem(data)
        }
    }

    /**
     * Does nothing by default. Subclasses override it to redraw on an icon update.
     */
    open fun refreshItem(data: WiItemThemeInfo?) {
    }
}
