/*
 * Binds the hot-search preview: the base holder sizes the container and draws the background, then
 * one text view shows up to three search titles, one per line. The widget title shows when there
 * are no searches.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemZixunMsgTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import viewbinding.ViewBindingHelper

/** Preview of the hot-search widgets (132, 133): the title and the top searches. */
class WiZiXunHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context) {
    private var binding: WiItemZixunMsgTabBinding? = null

    override fun initViews() {
        binding = ViewBindingHelper.bind(itemView, WiItemZixunMsgTabBinding::class.java)
    }

    override fun bindData(item: Any?) {
        val data = item as? WiEditUpInfo
        val b = binding ?: return
        fitContainer(b.container, data?.size)
        showBackground(data, b.bgView)
        // With five searches, titles a, b, c, d and e join as "a\nb\nc"; a null title gives an
        // empty line.
        val searches = data?.hotSearchInfo?.hotSearch.orEmpty().take(3).joinToString("\n") { it.title.orEmpty() }
        // Empty only when no text came out, e.g. no searches or a single search with no title.
        b.title.text = searches.ifEmpty { data?.title }
    }
}
