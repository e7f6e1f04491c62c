/*
 * Base class for the wallpaper list holders: it passes only WiChildItemInfo models on to the
 * subclass's bindItem and onBindPayloads, and it holds the context objects a subclass works with.
 * Each field is set from outside through its public bind or attach method, and subclasses may also
 * write it through the protected setter. Lazy loading is fixed on for every subclass.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import launcher.WiBindingHelper
import mvp.BaseView
import callback.WiCallbackProvider

/**
 * 所有列表Holder的基类
 */
abstract class WiWallPaperBaseHolder<T>(view: View, context: Context) :
    WiBaseViewHolder<T>(view, context) {
    open var holderView: BaseView? = null
        protected set
    open var childData: WiCallbackProvider? = null
        protected set
    open var fragmentManager: FragmentManager? = null
        protected set
    var activity: FragmentActivity? = null
        protected set
    var viewType: Int = 0
        protected set
    var loader: WiBindingHelper? = null
        protected set

    /**
     * Models of any other type, including null, are ignored, so the views are left as they were.
     */
    override fun bindData(model: Any?) {
        if (model is WiChildItemInfo) {
            bindItem(model)
        }
    }

    override fun bindPayloads(model: Any?, payloads: List<Any>) {
        if (model is WiChildItemInfo) {
            onBindPayloads(model, payloads)
        }
    }

    abstract fun bindItem(model: WiChildItemInfo?)
    abstract fun onBindPayloads(model: WiChildItemInfo?, payloads: List<Any?>)
    abstract fun initView()
    fun bindChildData(data: WiCallbackProvider?) {
        childData = data
    }

    fun bindHolderView(view: BaseView) {
        holderView = view
    }

    fun bindLoader(loader: WiBindingHelper?) {
        this.loader = loader
    }

    fun attachActivity(activity: FragmentActivity?) {
        this.activity = activity
    }

    fun attachViewType(viewType: Int) {
        this.viewType = viewType
    }

    fun bindFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    /**
     * Declared final, so no subclass can switch lazy loading off.
     */
    final override fun isLazyLoad(): Boolean = true
}
