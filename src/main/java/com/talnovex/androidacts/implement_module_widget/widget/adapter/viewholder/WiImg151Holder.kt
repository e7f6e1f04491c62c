/*
 * Binding is created by realBindViewsWhenCreate. showContent and bindData then share one path: fit
 * the container to the item's size, apply the background, and show the first imgList picture, or
 * bgImage when there is none, in bgView.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemImgTab151Binding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the picture carousel widget (151). */
class WiImg151Holder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    /**
     * Stays null until realBindViewsWhenCreate runs. Until then bindData draws nothing, and
     * showImage passes a null view to showFile.
     */
    private var binding: WiItemImgTab151Binding? = null

    fun realBindViewsWhenCreate() {
        binding = ViewBindingHelper.bind(itemView, WiItemImgTab151Binding::class.java)
    }

    fun showImage(path: String?) = showFile(path, binding?.bgView)

    override fun showContent(info: WiEditUpInfo?) = bindData(info)

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showBackground(data, b.bgView)
        // firstOrNull makes an empty or null list fall back to bgImage.
        showImage(data?.imgList?.firstOrNull() ?: data?.bgImage)
    }
}
