/*
 * Draws a picture widget's preview: initViews, run by the base bindViews, finds the binding, and
 * each bind sizes the container, sets the background colour, then decodes one local file into that
 * same background view.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the picture widgets (114, 115, 146): one image of its list at a time. */
class WiImgHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemImgTabBinding? = null

    override fun initViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemImgTabBinding::class.java)
    }

    fun showImage(path: String?) = showFile(path, binding?.bgView)

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showBackground(data, b.bgView)
        // The first list entry wins, else bgImage; a blank path leaves the view as it was.
        showImage(data?.imgList?.firstOrNull() ?: data?.bgImage)
    }
}
