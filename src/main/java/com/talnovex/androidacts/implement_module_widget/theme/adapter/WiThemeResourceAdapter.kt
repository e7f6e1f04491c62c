/*
 * Maps the four theme row types to holder classes and layouts, and hands every new holder the
 * current activity before it sets up its views.
 */
package com.talnovex.androidacts.implement_module_widget.theme.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseMultiAdapter
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeDetailBaseHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeIconCheckHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeIconHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeIllustratingHolder
import com.talnovex.androidacts.implement_module_widget.theme.viewholder.WiThemeWallPaperHolder

/**
 * 主题资源页与设置页的行：壁纸、可勾选的图标、图标、配图
 */
class WiThemeResourceAdapter(data: MutableList<WiItemThemeInfo>?) : WiBaseMultiAdapter<WiItemThemeInfo>(data) {
    /**
     * Read only when a holder is created, so set it before the list first lays out; holders
     * already created keep the value they got.
     */
    var activity: FragmentActivity? = null

    init {
        registerViewHolder(TYPE_WALLPAPER, WiThemeWallPaperHolder::class.java, R.layout.wi_item_theme_wallpaper)
        registerViewHolder(TYPE_ICON_CHECK, WiThemeIconCheckHolder::class.java, R.layout.wi_item_theme_icon_check)
        registerViewHolder(TYPE_ICON, WiThemeIconHolder::class.java, R.layout.wi_item_theme_icon)
        registerViewHolder(TYPE_ILLUSTRATING, WiThemeIllustratingHolder::class.java, R.layout.wi_item_theme_illustrating)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WiBaseViewHolder<*> {
        // Every registered view type must yield a WiThemeDetailBaseHolder, or this cast throws
        // ClassCastException.
        val holder = super.onCreateViewHolder(parent, viewType) as WiThemeDetailBaseHolder<*>
        // The activity is set before initView so that initView can use it, though it may still be
        // null.
        holder.setFragmentActivity(activity)
        holder.initView()
        return holder
    }

    companion object {
        /**
         * WiItemThemeInfo.type must carry one of these values for its row to match a registered
         * layout.
         */
        const val TYPE_WALLPAPER = 2
        const val TYPE_ICON_CHECK = 3
        const val TYPE_ICON = 4
        const val TYPE_ILLUSTRATING = 5
    }
}
