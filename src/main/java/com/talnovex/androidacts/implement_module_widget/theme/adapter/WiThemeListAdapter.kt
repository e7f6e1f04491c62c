/*
 * Multi-type list of WiChildThemeInfo: type 0 uses WiThemeListHolder, 1 WiThemeBloggerHolder, 2
 * WiAdInformationHolder and 3 WiThemeEmptyHolder. The adapter is built by injection with no
 * arguments, so fragmentManager, activity and listener are set afterwards. Each is copied into a
 * holder only when that holder is created. They must be set before the first layout, and later
 * changes do not reach existing holders.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeBloggerHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeEmptyHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeListHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder.WiAdInformationHolder
import launcher.WiBindingHelper
import javax.inject.Inject

class WiThemeListAdapter @Inject constructor() : WiBaseMultiAdapter<WiChildThemeInfo>() {
    @JvmField
    var activity: FragmentActivity? = null

    var listener: WiBindingHelper? = null

    var fragmentManager: FragmentManager? = null

    init{
        registerViewHolder(0, WiThemeListHolder::class.java, R.layout.wi_item_theme_list)
        registerViewHolder(1, WiThemeBloggerHolder::class.java, R.layout.wi_item_theme_blogger)
        registerViewHolder(2, WiAdInformationHolder::class.java, R.layout.wi_item_paper_ad_information)
        registerViewHolder(3, WiThemeEmptyHolder::class.java, R.layout.wi_item_my_widget_empty)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Every registered holder class must be a WiListBaseHolder subclass, or this cast throws
        // ClassCastException.
        val holder: WiBaseViewHolder<*> = super.onCreateViewHolder(parent, viewType) as WiBaseViewHolder<*>
        (holder as WiListBaseHolder<*>).fragmentManager = fragmentManager
        holder.assignActivity(activity)
        holder.loader = listener
        holder.viewType = viewType
        holder.getHostContext()

        return holder
    }

    /**
     * Has the same effect as assigning activity directly, and neither updates holders already
     * created.
     */
    fun setActivity(requireActivity: FragmentActivity) {
        activity = requireActivity
    }
}
