/*
 * Binds a widget edit item to one of three note layouts, chosen by noteType() as 142, 143 or 145.
 * initViews binds itemView to the matching view binding, stores its title, subtitle clock,
 * background, border and VIP tag views in lateinit fields, and sets the container size. For type
 * 143 it also stores the content image. Each update method passes the item and the stored views to
 * presenter() or binder() together with noteType(), so those callers can vary behaviour per
 * layout. Methods that need the whole binding bind itemView again with ViewBindingHelper on each
 * call instead of keeping it.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView
import app.widget.WidgetSizes
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote1TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote2TabBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemNote3TabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import com.talnovex.androidacts.lib_biz.widget.roundview.RImageView
import viewbinding.ViewBindingHelper
import ext.ViewExtensions

/**
 * The view type parameter is fixed to WiEditUpInfo, so every update method receives that item,
 * possibly null, and forwards it.
 */
class WiNoteHolder(view: View, context: Context) :
    WiUpBaseHolder<WiEditUpInfo>(view, context) {

    /**
     * These fields are only assigned inside initViews. For a note type other than 142, 143 or 145
     * none are set, and reading one throws UninitializedPropertyAccessException.
     */
    private lateinit var inputTitle: TextView
    private lateinit var inputSubTitle: TextClock
    private lateinit var bgImgView: RImageView
    private lateinit var borderView: RImageView
    private lateinit var contentImgView: RImageView
    /**
     * Assigned only for type 143, the only layout here that exposes contentImg.
     */
    private lateinit var vipTagView: ImageView

    // note types 142, 143 and 145 use the Note1, Note2 and Note3 layouts
    override fun initViews() {
        when (noteType()) {

            142 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote1TabBinding::class.java)
                inputTitle = bindings.title
                inputSubTitle = bindings.subTitle
                bgImgView = bindings.bgView
                borderView = bindings.bgborderView
                vipTagView = bindings.vipTag
                // The container's existing layout params are changed in place. Types 142 and 143
                // share dimen138a by dimen138b.
                bindings.container.layoutParams.width = WidgetSizes.WidgetDpSizes.dimen138a
                bindings.container.layoutParams.height = WidgetSizes.WidgetDpSizes.dimen138b
            }
            143 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote2TabBinding::class.java)
                inputTitle = bindings.title
                inputSubTitle = bindings.subTitle
                bgImgView = bindings.bgView
                borderView = bindings.bgborderView
                contentImgView = bindings.contentImg
                vipTagView = bindings.vipTag
                bindings.container.layoutParams.width = WidgetSizes.WidgetDpSizes.dimen138a
                bindings.container.layoutParams.height = WidgetSizes.WidgetDpSizes.dimen138b
            }
            145 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote3TabBinding::class.java)
                inputTitle = bindings.title
                inputSubTitle = bindings.subTitle
                bgImgView = bindings.bgView
                borderView = bindings.bgborderView
                vipTagView = bindings.vipTag
                // Type 145 keeps the shared height dimen138b but takes its width from dimen295.
                bindings.container.layoutParams.width = WidgetSizes.WidgetDpSizes.dimen295
                bindings.container.layoutParams.height = WidgetSizes.WidgetDpSizes.dimen138b
            }
            else -> {
            }

        }
    }

    override fun updateBackground(item: WiEditUpInfo?) {
        presenter().bindBgImage(noteType(), item, bgImgView)
    }

    override fun updateTitle(item: WiEditUpInfo?) {
        presenter().bindTitle(noteType(), item, inputTitle)

        // Only type 143 changes the title after presenter().bindTitle. The bindings made for 142
        // and 145 are not used further.
        when (noteType()) {
            142 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote1TabBinding::class.java)

            }
            143 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote2TabBinding::class.java)
                // The title is capped at one line when autoSize is above 14, otherwise two. For
                // example, 16 gives one line and 14 gives two. The !! throws NullPointerException
                // when the item or its autoSize is null.
                if (item?.autoSize!! > 14) {
                    bindings.title.setMaxLines(1)
                } else {
                    bindings.title.setMaxLines(2)
                }
            }
            145 -> {

                val bindings = ViewBindingHelper.bind(itemView, WiItemNote3TabBinding::class.java)

            }
            else -> {
            }
        }
    }

    override fun updateBgWithBorder(item: WiEditUpInfo?) {
        presenter().bindBgImageWithBorder(noteType(), item, bgImgView, borderView)
    }

    override fun updateBackgroundImage(item: WiEditUpInfo?) {
        presenter().bindBgImageAlt(noteType(), item, bgImgView)
    }

    override fun updateBackgroundBorder(item: WiEditUpInfo?) {
        presenter().bindBgBorderImage(noteType(), item, bgImgView, borderView)
    }

    override fun updateTitleText(item: WiEditUpInfo?) {
        presenter().bindTitleText(noteType(), item, inputTitle)
    }

    override fun updateTitleColor(item: WiEditUpInfo?) {
        // The colour is only applied when titleColor is present and not blank. Color.parseColor
        // throws IllegalArgumentException for a string it cannot parse. The same colour is used
        // for both the title and the subtitle clock.
        if (item?.titleColor != null && item?.titleColor?.isBlank() == false) {
            inputTitle.setTextColor(Color.parseColor(item?.titleColor))
            inputSubTitle.setTextColor(Color.parseColor(item?.titleColor))
        }
    }

    override fun updateSubTitle(item: WiEditUpInfo?) {
        // The subtitle clock is hidden before the whole binding goes to binder(). It stays hidden
        // unless applyBinding makes it visible again.
        ViewExtensions.setVisible(inputSubTitle, false)
        when (noteType()) {
            142 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote1TabBinding::class.java)
                binder().applyBinding(noteType(), item, bindings)
            }
            143 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote2TabBinding::class.java)
                binder().applyBinding(noteType(), item, bindings)
            }
            145 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote3TabBinding::class.java)
                binder().applyBinding(noteType(), item, bindings)
            }
            else -> {
            }
        }
    }

    override fun updateContentImage(item: WiEditUpInfo?) {
        // This relies on contentImgView, which initViews sets only for type 143.
        presenter().bindContentImage(noteType(), item, contentImgView)
    }

    override fun updateVipTag(item: WiEditUpInfo?) {
        presenter().bindVipTag(noteType(), item, vipTagView)
    }

    override fun updateBorderImage(item: WiEditUpInfo?) {
        presenter().bindBorderImage(noteType(), item, bgImgView, borderView)
    }

    override fun updateTitleStyle(item: WiEditUpInfo?) {
        presenter().bindTitleStyle(noteType(), item, inputTitle)
    }

    override fun updateBinding(item: WiEditUpInfo?) {
        // Unlike the other update methods, which pass a null item on to presenter(), this one
        // stops at once on null. As a result, bindBinding always gets a non-null item.
        if (item == null) return
        when (noteType()) {
            142 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote1TabBinding::class.java)
                presenter().bindBinding(noteType(), item, bindings)
            }
            143 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote2TabBinding::class.java)
                presenter().bindBinding(noteType(), item, bindings)
            }
            145 -> {
                val bindings = ViewBindingHelper.bind(itemView, WiItemNote3TabBinding::class.java)
                presenter().bindBinding(noteType(), item, bindings)
            }
            else -> {
            }
        }
    }

    /**
     * Only the background view goes to the presenter. The border and title views are left
     * unchanged.
     */
    override fun updateBgOnly(item: WiEditUpInfo?) {
        presenter().bindBgOnly(noteType(), item, bgImgView)
    }
    override fun updateBgExtra(item: WiEditUpInfo?) {
        presenter().bindBgExtra(noteType(), item, bgImgView)
    }

}
