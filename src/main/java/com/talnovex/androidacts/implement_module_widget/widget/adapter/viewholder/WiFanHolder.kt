/*
 * Shows a fan tile whose cover switches between on and off, with an animation on icImg while it is
 * on. bindViews binds the layout once, sizes the cover for item types 106 and 107, and sends
 * clicks on clickTarget back to this holder. Each bind hook hands the item type, the data and the
 * views it needs to the inherited presenter. showContent first reveals the icon, background and
 * description, then lets contentPresenter fill them, and a click runs the base handling before
 * flipping the cover state.
 */
package com.talnovex.androidacts.implement_module_widget.widget.adapter.viewholder

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import androidx.appcompat.content.res.AppCompatResources
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemFanTabBinding
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiEditUpInfo
import app.widget.WidgetSizes
import viewbinding.bind
import ext.ViewExtensions

class WiFanHolder(view: View, context: Context) : WiUpBaseHolder<WiEditUpInfo>(view, context),
    View.OnClickListener {

    //fan animation
    private var isFlipped = false

    /**
     * Null until bindViews runs, and every later use goes through safe calls, so a hook called
     * before binding either passes null views on or skips the presenter call.
     */
    private var binding: WiItemFanTabBinding? = null

    override fun bindViews() {
        binding = bind(itemView, WiItemFanTabBinding::class.java)
        binding?.let { item ->
            // cover size depends on the widget type
            when (this.itemType) {
                // Item types other than these two keep the cover size set in the layout.
                106 -> {
                    item.cover.layoutParams.width = WidgetSizes.WidgetDpSizes.dimen191
                    item.cover.layoutParams.height = WidgetSizes.WidgetDpSizes.dimen200
                }
                107 -> {
                    item.cover.layoutParams.width = WidgetSizes.WidgetDpSizes.dimen138a
                    item.cover.layoutParams.height = WidgetSizes.WidgetDpSizes.dimen138b
                }
            }
            item.clickTarget.setOnClickListener(this)
        }
    }

    override fun onBindTitle(info: WiEditUpInfo?) {
        presenter.onBindTitle(this.itemType, info, binding?.tvTitle)
    }

    override fun onBindSize(info: WiEditUpInfo?) {
        presenter.onBindSize(this.itemType, info, binding?.clickTarget)
    }

    override fun onBindIcon(info: WiEditUpInfo?) {
        presenter.onBindIcon(this.itemType, info, binding?.clickTarget)
    }

    override fun onBindDesc(info: WiEditUpInfo?) {
        presenter.onBindDesc(this.itemType, info, binding?.clickTarget, binding?.bgView)
    }

    override fun onBindInfo(info: WiEditUpInfo?) {
        presenter.onBindInfo(this.itemType, info, binding?.clickTarget)
    }

    override fun onRefresh(info: WiEditUpInfo?) {
        presenter.onRefresh(this.itemType, info, binding?.clickTarget)
    }

    override fun onUpdateState(info: WiEditUpInfo?) {
        presenter.onUpdateState(this.itemType, info, binding?.clickTarget, binding?.bgView)
    }

    override fun onBindInfoWithCover(info: WiEditUpInfo?) {
        presenter.onBindInfoWithCover(this.itemType, info, binding?.clickTarget, binding?.bgView)
    }

    /**
     * Unlike the other hooks, null data or a missing binding means the presenter is not called at
     * all.
     */
    override fun onBindItem(info: WiEditUpInfo?) {
        if (info == null) return
        binding?.let { item ->
            presenter.onBindItem(this.itemType, info, item)
        }
    }

    override fun showContent(info: WiEditUpInfo?) {
        if (info == null) return
        binding?.let { item ->
            ViewExtensions.setVisible(item.icImg, true)
            ViewExtensions.setVisible(item.icBg, true)
            ViewExtensions.setVisible(item.tvDesc, true)
        }
        // Visibility is set before delegating, so contentPresenter fills views that are already
        // shown; if binding is null, nothing is revealed and contentPresenter receives null.
        contentPresenter.showContent(this.itemType, info, binding)
    }

    /**
     * Recycle, attach and detach do nothing, so the cover state stays with the holder rather than
     * with the bound item.
     */
    override fun onViewRecycled(info: WiEditUpInfo?) {

    }

    override fun onViewAttached(info: WiEditUpInfo?) {

    }

    override fun onViewDetached(info: WiEditUpInfo?) {
    }

    override fun onClick(v: View) {
        // The base click handling runs first, for any view, before the fan toggle below.
        super.onClick(v)
        if (v == binding?.clickTarget) {
            // toggle the fan: swap the cover image and start or stop the spinning animation
            isFlipped = !isFlipped
            val scaleDown = AnimationUtils.loadAnimation(context, R.anim.wi_fan_animation)
            // Example: the first click turns false into true, which shows the on cover and starts
            // the animation; a second click shows the off cover and clears it. The animation is
            // loaded again on every click, even when it is only cleared.
            if (isFlipped) {
                binding?.icBg?.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_fan_cover_on))
                binding?.icImg?.startAnimation(scaleDown)
            } else {
                binding?.icBg?.setImageDrawable(AppCompatResources.getDrawable(context, R.mipmap.wi_ic_fan_cover_off))
                binding?.icImg?.clearAnimation()
            }
        }
    }
}
