/*
 * Builds the view holders for a multi-type wallpaper list and hands each new holder the activity,
 * fragment manager, loader, view type and tag string this adapter was given. The constructor
 * registers two view types: 0 for list items and 2 for ad items, each with its own layout. The
 * setters only store values, and the values reach a holder only when onCreateViewHolder creates
 * it. So the setters must be called before rows are created, and holders made earlier keep
 * whatever they were given.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiAdInformationHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiListHolder
import launcher.WiBindingHelper

class WiPaperListAdapter() : WiBaseMultiAdapter<WiChildItemInfo>() {
    private var activity: FragmentActivity? = null
    private var loader: WiBindingHelper? = null
    private var fragmentManager: FragmentManager? = null
    /**
     * Passed to every holder through assignTag.
     */
    private var type: String? = null

    init {
        //注册列表视图类型
        registerViewHolder(0, WiListHolder::class.java, R.layout.wi_item_paper_list)

        //注册广告类型
        registerViewHolder(2, WiAdInformationHolder::class.java, R.layout.wi_item_paper_ad_information)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Every registered holder class must be a WiListBaseHolder, or this cast throws.
        val viewHolder = super.onCreateViewHolder(parent, viewType) as WiListBaseHolder<*>
        viewHolder.assignFragmentManager(fragmentManager)
        viewHolder.assignActivity(activity)
        viewHolder.assignLoader(loader)
        viewHolder.assignViewType(viewType)
        viewHolder.assignTag(type)
        viewHolder.getHostContext()
        return viewHolder
    }

    fun setLoader(loader: WiBindingHelper?) {
        this.loader = loader
    }

    fun setType(type: String) {
        this.type = type
    }

    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }
}
