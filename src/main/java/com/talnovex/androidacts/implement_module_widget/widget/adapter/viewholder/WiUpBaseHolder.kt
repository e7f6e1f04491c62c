package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo

/**
 * Base of the editor's preview holders (one per widget type); the home-screen renderers inflate
 * the same holders off-screen and draw them into the widgets.
 */
abstract class WiUpBaseHolder<T>(view: View, context: Context) : WiBaseViewHolder<T>(view, context) {
    /** The widget type id shown (100 ... 320). */
    var itemType: Int = 0
    private var boundWidgetId: Int = -1

    fun setWidgetType(type: Int) { itemType = type }

    fun bindWidgetSize(size: Int) { itemType = size }

    fun widgetType(): Int = itemType

    fun noteType(): Int = itemType

    fun setAppWidgetId(id: Int) { boundWidgetId = id }

    fun setWidgetId(id: Int) { boundWidgetId = id }

    fun appWidgetId(): Int = boundWidgetId

    open fun bindViews() {}

    open fun initViews() {}

    open fun initView() {}

    override fun bindPayloads(data: T?, payloads: List<Any>) = bindData(data)

    /** Title text and colour, as every preview shows them. */
    protected fun showTitle(info: WiEditUpInfo?, title: TextView?) {
        title ?: return
        title.text = info?.title
        parse(info?.titleColor)?.let { title.setTextColor(it) }
    }

    /** The background colour, or nothing when none is set or it does not parse. */
    protected fun showBackground(info: WiEditUpInfo?, bg: ImageView?) {
        parse(info?.bgColor)?.let { bg?.setBackgroundColor(it) }
    }

    protected fun parse(color: String?): Int? =
        if (color.isNullOrBlank()) null else runCatching { Color.parseColor(color) }.getOrNull()
}
