/*
 * After bindCommon, shows styleLocalImage in bgView, or contentLocalImage when the style picture
 * is null.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.ImageView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the amulet pictures (158, 172-178): the chosen style picture. */
class WiAmuletHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        bindCommon(data)
        // bgView is looked up on each bind rather than kept.
        showFile(data?.styleLocalImage ?: data?.contentLocalImage, itemView.findViewById<ImageView>(R.id.bgView))
    }
}
