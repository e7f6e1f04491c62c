/*
 * Base view holder that stores per-holder dependencies (tag, view type, activity, loader, fragment
 * manager) handed in through the assign methods, and routes binding to subclasses. Full binds go
 * to onBind; partial binds go to dispatchPayloads, which acts only on an "UPDATE_EDIT" first
 * payload.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import launcher.WiBindingHelper

abstract class WiListBaseHolder<T>(view: View, context: Context) : WiBaseViewHolder<T>(view, context) {
    var viewType: Int = 0
    
    /** tag标识  */
    var tag: String? = ""

    var activity: FragmentActivity? = null
    var loader: WiBindingHelper? = null

    /** 管理Fragment */
    open var fragmentManager: FragmentManager? = null

    fun assignTag(s: String?) {
        tag = s
    }

    fun assignViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun assignActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun assignLoader(loader: WiBindingHelper?) {
        this.loader = loader
    }

    /**
     * The cast to T is unchecked because of type erasure, so a wrong data type fails only where a
     * subclass actually uses it.
     */
    override fun bindData(data: Any?) {
        onBind(data as T)
    }

    override fun bindPayloads(data: Any?, payloads: List<Any>) {
        dispatchPayloads(data as T, payloads)
    }

    fun assignFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    /**
     * 数据绑定
     */
    abstract fun onBind(data: Any?)

    fun dispatchPayloads(data: T?, payloads: List<Any>) {
        // Only payloads[0] is checked, and unknown payloads do nothing.
        when (payloads[0]) {
            "UPDATE_EDIT" -> onUpdateEdit(data)
        }
    }

    open fun onUpdateEdit(data: Any?) {
    }

    abstract fun getHostContext()

    override fun isLazyLoad(): Boolean {
        return true
    }
}
