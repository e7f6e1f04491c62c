/*
 * Renders each WiChildListInfo in wi_item_widget with its title, its picture loaded through
 * image.load, and the vip_tag view. The adapter is created by injection with no data.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiChildListInfo
import image.load
import javax.inject.Inject

/** A category's widgets: picture and title of each, with the VIP tag on members-only ones. */
class WidgetListAdapter @Inject constructor() :
    BaseQuickAdapter<WiChildListInfo, BaseViewHolder>(R.layout.wi_item_widget) {
    override fun convert(holder: BaseViewHolder, item: WiChildListInfo) {
        holder.setText(R.id.title, item.title)
        // setGone(true) hides the tag, so the tag shows only when isComVip is true.
        holder.setGone(R.id.vip_tag, !item.isComVip)
        holder.getView<ImageView>(R.id.image).load(item.picture)
    }
}
