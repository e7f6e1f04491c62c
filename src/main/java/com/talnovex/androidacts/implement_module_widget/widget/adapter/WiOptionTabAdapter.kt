/*
 * Binds each WiBannerInfo to a chip built from the layout the caller passes in. It sets the chip's
 * title and loads its picture through the image.load extension, so that layout must have views
 * with the ids title and image.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import image.load

/** The widget tab's shortcut chips: picture and title of each. */
class WiOptionTabAdapter(layoutResId: Int, data: MutableList<WiBannerInfo>?) :
    BaseQuickAdapter<WiBannerInfo, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: WiBannerInfo) {
        holder.setText(R.id.title, item.title)
        holder.getView<ImageView>(R.id.image).load(item.picture)
    }
}
