/*
 * After bindCommon, shows the first entry of imgList in bgView. It uses bgImage instead when the
 * list is null or empty.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.R
import android.widget.ImageView
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/** Preview of the picture widgets 149 and 150: the first picture of its list. */
class WiImg149Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        bindCommon(data)
        showFile(data?.imgList?.firstOrNull() ?: data?.bgImage, itemView.findViewById<ImageView>(R.id.bgView))
    }
}
