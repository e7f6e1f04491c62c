/*
 * List adapter for wallpaper detail items that registers one view type, 0, backed by
 * WiVideoHolder. The setters store the fragment manager, activity, loader, callback and BaseView
 * config, and onCreateViewHolder hands them to every new holder before calling initView. They must
 * therefore be set before the list creates holders.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import callback.WiCallbackProvider
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiVideoHolder
import launcher.WiBindingHelper
import mvp.BaseView

class WiPaperDetailAdapter : WiBaseMultiAdapter<WiChildItemInfo> () {

    /** 管理Fragment对象  */
    private var fragmentManager: FragmentManager? = null

    private var config: BaseView? = null

    private var callback: WiCallbackProvider? = null

    private var loader: WiBindingHelper? = null

    private var activity:FragmentActivity?=null

    init {
        registerViewHolder(0, WiVideoHolder::class.java, R.layout.wi_item_wallpaper_video)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // This cast throws if a registered holder class is not a WiWallPaperBaseHolder.
        val h = holder as WiWallPaperBaseHolder<*>
        h.bindChildData(callback)
        // The values are read at creation time, so later setter calls reach only holders created
        // afterwards.
        holder.bindFragmentManager(fragmentManager)
        holder.attachActivity(activity)
        holder.bindLoader(loader)
        holder.attachViewType(viewType)
        // config!! throws if setConfig has not been called before the first holder is created.
        holder.bindHolderView(config!!)
        // initView is called only after every dependency above has been handed over.
        holder.initView()
        return h
    }

    fun setConfig(view: BaseView) {
        config = view
    }

    fun setFragmentManager(manager: FragmentManager?) {
        fragmentManager = manager
    }

    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    fun setLoader(loader: WiBindingHelper?) {
        this.loader = loader
    }

    fun setCallback(mCallback: WiCallbackProvider) {
        callback = mCallback
    }
}
