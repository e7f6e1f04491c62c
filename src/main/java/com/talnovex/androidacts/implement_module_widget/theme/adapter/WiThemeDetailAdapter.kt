/*
 * Two-type adapter for WiItemThemeInfo, where view type 0 uses WiBannerHolder and type 1 uses
 * WiThemeUserHolder. Each holder it creates gets the host activity and then runs initView.
 * setActivity must therefore be called before the first holders are made, or they receive null.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiBannerHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeDetailBaseHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeUserHolder

/**
 * A null list is passed to the base as null; otherwise the items are copied into a new mutable
 * list.
 */
class WiThemeDetailAdapter(data: List<WiItemThemeInfo>?) : WiBaseMultiAdapter<WiItemThemeInfo>(data?.toMutableList()) {
    @JvmField
    var activity: FragmentActivity? = null

    init{
        registerViewHolder(0, WiBannerHolder::class.java, R.layout.wi_item_theme_banner)
        registerViewHolder(1, WiThemeUserHolder::class.java, R.layout.wi_item_theme_user)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Every registered holder class must extend WiThemeDetailBaseHolder, since this cast
        // throws otherwise.
        val holder: WiBaseViewHolder<*> = super.onCreateViewHolder(parent, viewType) as WiBaseViewHolder<*>
        (holder as WiThemeDetailBaseHolder<*>).setFragmentActivity(activity)
        holder.initView()
        return holder
    }

    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }
}
