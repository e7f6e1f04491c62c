package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.widget.WidgetSizes
import com.blankj.utilcode.util.SizeUtils
import app.widget.editup.AppWidgetCallback
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.base.adapter.WiBaseViewHolder
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import java.io.File
import widget.db.WidgetDbHelper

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

    /** The editor's pager (WiEditUpAdapter) hands these over before bindViews. */
    fun setViewType(type: Int) { itemType = type }

    protected var appWidgetCallback: AppWidgetCallback? = null
        private set

    protected var dbHelper: WidgetDbHelper? = null
        private set

    fun setAppWidgetCallback(callback: AppWidgetCallback?) { appWidgetCallback = callback }

    fun setDbHelper(helper: WidgetDbHelper?) { dbHelper = helper }

    /** Draws the parts every preview has: the title, and the background colour or image. */
    protected val presenter = PartsPresenter()

    /** Draws a preview's own content (its picture). */
    protected val contentPresenter = PartsPresenter()

    /** Finds the holder's views; the pager calls this once the type is known. */
    open fun bindViews() {
        initViews()
        initView()
    }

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
        applyUpdates(info)
    }

    // The steps of the note and panel previews (their parts drawn by presenter()/editUpCallbacks()).
    open fun updateTitle(item: WiEditUpInfo?) {}
    open fun updateTitleText(item: WiEditUpInfo?) {}
    open fun updateTitleColor(item: WiEditUpInfo?) {}
    open fun updateTextColor(info: WiEditUpInfo?) {}
    open fun updateTitleStyle(item: WiEditUpInfo?) {}
    open fun updateTitleSize(info: WiEditUpInfo?) {}
    open fun updateSubTitle(item: WiEditUpInfo?) {}
    open fun updateBackground(item: WiEditUpInfo?) {}
    open fun updateBackgroundImage(item: WiEditUpInfo?) {}
    open fun updateBackgroundBorder(item: WiEditUpInfo?) {}
    open fun updateBgWithBorder(item: WiEditUpInfo?) {}
    open fun updateBorderImage(item: WiEditUpInfo?) {}
    open fun updateBgOnly(item: WiEditUpInfo?) {}
    open fun updateBgExtra(item: WiEditUpInfo?) {}
    open fun updateBgColor(info: WiEditUpInfo?) {}
    open fun updateBgBorder(info: WiEditUpInfo?) {}
    open fun updateBgCorner(info: WiEditUpInfo?) {}
    open fun updateBgAlpha(info: WiEditUpInfo?) {}
    open fun updateBgImage(info: WiEditUpInfo?) {}
    open fun updateBgGradient(info: WiEditUpInfo?) {}
    open fun updateBgBlur(info: WiEditUpInfo?) {}
    open fun updateContentImage(item: WiEditUpInfo?) {}
    open fun updateVipTag(item: WiEditUpInfo?) {}
    open fun updateAvatar(info: WiEditUpInfo?) {}
    open fun updateBinding(item: WiEditUpInfo?) {}
    open fun bindPreview(info: WiEditUpInfo?) = bindData(info)

    /** A full bind of the note and panel previews: title, its colour, font and size, subtitle, background, border, content picture. */
    fun applyUpdates(info: WiEditUpInfo?) {
        updateTitle(info); updateTitleText(info); updateTitleColor(info); updateTextColor(info)
        updateTitleStyle(info); updateTitleSize(info); updateSubTitle(info)
        updateBackground(info); updateBgColor(info); updateBgAlpha(info); updateBgImage(info)
        updateBgWithBorder(info); updateBgBorder(info)
        // only the layouts with a content picture get one to show
        if (!info?.contentLocalImage.isNullOrBlank()) updateContentImage(info)
        updateVipTag(info); updateAvatar(info); updateBinding(info)
    }

    private val parts by lazy { EditUpParts(this) }

    fun presenter(): EditUpParts = parts

    fun binder(): EditUpParts = parts

    fun editUpCallbacks(): EditUpParts = parts

    fun previewCallbacks(): EditUpParts = parts

    /** The parts most previews share, found by id: size, title and background. */
    protected fun bindCommon(info: WiEditUpInfo?) {
        fitContainer(itemView.findViewById(R.id.container), info?.size)
        showTitle(info, itemView.findViewById(R.id.title))
        showBackground(info, itemView.findViewById(R.id.bgView))
        showFile(info?.bgImage, itemView.findViewById(R.id.bgView))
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

/**
 * The parts of the note and panel previews, each drawn from the widget being edited: texts and
 * their colour, font and size, background colour or picture, border, content picture, state icon.
 */
class EditUpParts(private val holder: WiUpBaseHolder<*>) {
    fun bindTitle(type: Int, item: WiEditUpInfo?, title: TextView?) { title?.text = item?.title }
    fun bindTitleText(type: Int, item: WiEditUpInfo?, title: TextView?) = bindTitle(type, item, title)
    fun updateTitleText(type: Int, item: WiEditUpInfo?, title: TextView?) = bindTitle(type, item, title)
    fun updateSubTitle(type: Int, item: WiEditUpInfo?, text: TextView?) { text?.text = item?.subTitle }

    fun updateTextColor(type: Int, item: WiEditUpInfo?, text: TextView?) {
        color(item?.titleColor)?.let { text?.setTextColor(it) }
    }

    /** The title's font: the font file the font row chose; none keeps the default. */
    fun bindTitleStyle(type: Int, item: WiEditUpInfo?, title: TextView?) {
        val font = item?.titleFont
        title?.typeface = if (font.isNullOrBlank() || !File(font).exists()) Typeface.DEFAULT
        else runCatching { Typeface.createFromFile(font) }.getOrDefault(Typeface.DEFAULT)
    }

    fun updateTitleSize(type: Int, item: WiEditUpInfo?, title: TextView?) {
        item?.autoSize?.takeIf { it > 0 }?.let { title?.setTextSize(TypedValue.COMPLEX_UNIT_SP, it.toFloat()) }
    }

    fun bindBgOnly(type: Int, item: WiEditUpInfo?, bg: ImageView?) { color(item?.bgColor)?.let { bg?.setBackgroundColor(it) } }
    fun updateBgColor(type: Int, item: WiEditUpInfo?, bg: View?) { color(item?.bgColor)?.let { bg?.setBackgroundColor(it) } }
    fun bindBgExtra(type: Int, item: WiEditUpInfo?, bg: ImageView?) = file(item?.bgImage, bg)

    /** The background colour, then the background picture over it when one is set. */
    fun bindBgImage(type: Int, item: WiEditUpInfo?, bg: ImageView?) {
        bindBgOnly(type, item, bg)
        bindBgExtra(type, item, bg)
    }

    fun bindBgImageAlt(type: Int, item: WiEditUpInfo?, bg: ImageView?) = bindBgImage(type, item, bg)
    fun updateBgImage(type: Int, item: WiEditUpInfo?, bg: View?, picture: ImageView?) = file(item?.bgImage, picture)

    /** The border, a frame over the background: its colour, or its picture when one is set. */
    fun bindBgImageWithBorder(type: Int, item: WiEditUpInfo?, bg: ImageView?, border: ImageView?) {
        color(item?.borderColor)?.let { border?.background = GradientDrawable().apply { setStroke(SizeUtils.dp2px(4f), it) } }
        file(item?.borderImage, border)
    }

    fun bindBgBorderImage(type: Int, item: WiEditUpInfo?, bg: ImageView?, border: ImageView?) = bindBgImageWithBorder(type, item, bg, border)
    fun bindBorderImage(type: Int, item: WiEditUpInfo?, bg: ImageView?, border: ImageView?) = bindBgImageWithBorder(type, item, bg, border)
    fun updateBgBorder(type: Int, item: WiEditUpInfo?, bg: View?) { color(item?.borderColor)?.let { bg?.setBackgroundColor(it) } }
    fun updateBgCorner(type: Int, item: WiEditUpInfo?, bg: View?) {}

    fun updateBgAlpha(type: Int, item: WiEditUpInfo?, bg: View?) {
        val alpha = item?.alpha ?: 0
        if (alpha in 1..100) bg?.alpha = alpha / 100f
    }

    fun updateBgGradient(type: Int, item: WiEditUpInfo?, bg: View?, picture: ImageView?) {}
    fun updateBgBlur(type: Int, item: WiEditUpInfo?, bg: View?, picture: ImageView?) {}
    fun bindContentImage(type: Int, item: WiEditUpInfo?, view: ImageView?) = file(item?.contentLocalImage, view)

    /** The VIP tag shows as laid out. */
    fun bindVipTag(type: Int, item: WiEditUpInfo?, tag: ImageView?) {}
    fun updateVipTag(type: Int, item: WiEditUpInfo?, tag: ImageView?) {}
    fun updateAvatar(type: Int, item: WiEditUpInfo?, avatar: ImageView?) {}

    /** The network icon: full while connected ("1"), dimmed otherwise. */
    fun updateStateIcon(type: Int, item: WiEditUpInfo?, icon: ImageView?) { icon?.alpha = if (item?.click == "1") 1f else 0.4f }

    fun bindBinding(type: Int, item: WiEditUpInfo, binding: Any) {}

    /** The note's clock line shows again once its subtitle row is bound. */
    fun applyBinding(type: Int, item: WiEditUpInfo?, binding: Any) {
        (binding as? androidx.viewbinding.ViewBinding)?.root?.findViewById<View>(R.id.subTitle)?.visibility = View.VISIBLE
    }

    fun bindData(type: Int, info: WiEditUpInfo?, binding: Any?) = holder.applyUpdates(info)
    fun bindPreview(type: Int, info: WiEditUpInfo?, binding: Any?) = holder.applyUpdates(info)

    private fun file(path: String?, view: ImageView?) {
        if (!path.isNullOrBlank()) BitmapFactory.decodeFile(path)?.let { view?.setImageBitmap(it) }
    }

    private fun color(value: String?): Int? =
        if (value.isNullOrBlank()) null else runCatching { Color.parseColor(value) }.getOrNull()
}
