package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.widget.WidgetSizes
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

    /** Draws the parts every preview has: the title, and the background colour or image. */
    protected val presenter = PartsPresenter()

    /** Draws a preview's own content (its picture). */
    protected val contentPresenter = PartsPresenter()

    open fun bindViews() {}

    // The steps of a preview's drawing; bindData runs them in this order.
    open fun onBindTitle(info: WiEditUpInfo?) {}
    open fun onBindSize(info: WiEditUpInfo?) {}
    open fun onBindIcon(info: WiEditUpInfo?) {}
    open fun onBindDesc(info: WiEditUpInfo?) {}
    open fun onBindInfo(info: WiEditUpInfo?) {}
    open fun onRefresh(info: WiEditUpInfo?) {}
    open fun onUpdateState(info: WiEditUpInfo?) {}
    open fun onBindInfoWithCover(info: WiEditUpInfo?) {}
    open fun onBindItem(info: WiEditUpInfo?) {}
    open fun showContent(info: WiEditUpInfo?) {}
    open fun onViewRecycled(info: WiEditUpInfo?) {}
    open fun onViewAttached(info: WiEditUpInfo?) {}
    open fun onViewDetached(info: WiEditUpInfo?) {}

    override fun bindData(data: Any?) {
        val info = data as? WiEditUpInfo
        onBindTitle(info); onBindSize(info); onBindIcon(info); onBindDesc(info); onBindInfo(info)
        onUpdateState(info); onBindInfoWithCover(info); onBindItem(info); showContent(info)
    }

    open fun initViews() {}

    open fun initView() {}

    override fun bindPayloads(data: Any?, payloads: List<Any>) = bindData(data)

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

    /** The preview's size in the widget's own size: 0 is 2x2, 1 is 4x2, 2 is 4x4. */
    protected fun fitContainer(container: View?, size: Int?) {
        val sizes = WidgetSizes.WidgetDpSizes
        val (width, height) = when (size) {
            1 -> sizes.dimen325a to sizes.dimen152a
            2 -> sizes.dimen325b to sizes.dimen341
            else -> sizes.dimen152b to sizes.dimen152c
        }
        container?.layoutParams?.width = width
        container?.layoutParams?.height = height
    }

    /** A local image file into the view; a missing file leaves it as it is. */
    protected fun showFile(path: String?, view: ImageView?) {
        if (path.isNullOrBlank()) return
        BitmapFactory.decodeFile(path)?.let { view?.setImageBitmap(it) }
    }

    protected fun parse(color: String?): Int? =
        if (color.isNullOrBlank()) null else runCatching { Color.parseColor(color) }.getOrNull()
}

/** The preview parts shared by the widget types: title text and colour, background colour or picture. */
class PartsPresenter {
    fun onBindTitle(type: Int, info: WiEditUpInfo?, title: TextView?) {
        title ?: return
        title.text = info?.title
        color(info?.titleColor)?.let { title.setTextColor(it) }
    }

    /** The background: the picture when one is set, else the colour. */
    fun onBindDesc(type: Int, info: WiEditUpInfo?, target: View?, bg: ImageView?) {
        color(info?.bgColor)?.let { bg?.setBackgroundColor(it) }
        if (!info?.bgImage.isNullOrBlank()) BitmapFactory.decodeFile(info?.bgImage)?.let { bg?.setImageBitmap(it) }
    }

    fun onUpdateState(type: Int, info: WiEditUpInfo?, target: View?, bg: ImageView?) = onBindDesc(type, info, target, bg)

    fun onBindInfoWithCover(type: Int, info: WiEditUpInfo?, target: View?, bg: ImageView?) = onBindDesc(type, info, target, bg)

    /** The widget's transparency over its background. */
    fun onBindInfo(type: Int, info: WiEditUpInfo?, target: View?) {
        val alpha = info?.alpha ?: 0
        if (alpha in 1..100) target?.alpha = alpha / 100f
    }

    fun onBindSize(type: Int, info: WiEditUpInfo?, target: View?) {}
    fun onBindIcon(type: Int, info: WiEditUpInfo?, target: View?) {}
    fun onRefresh(type: Int, info: WiEditUpInfo?, target: View?) {}
    fun onBindItem(type: Int, info: WiEditUpInfo?, binding: Any?) {}
    fun showContent(type: Int, info: WiEditUpInfo?, binding: Any?) {}

    private fun color(value: String?): Int? =
        if (value.isNullOrBlank()) null else runCatching { Color.parseColor(value) }.getOrNull()
}
