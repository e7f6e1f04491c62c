/*
 * Fills the author card of a theme list row: an avatar, a blurred background drawn from the same
 * avatar image, a name and a description. getHostContext binds the layout and sets up the blur
 * once. onBind then shows or hides each view for every item. If getHostContext has not run,
 * binding stays null and onBind changes no view.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.os.Build
import android.view.View
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeBloggerBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder
import eightbitlab.com.blurview.BlurAlgorithm
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderEffectBlur
import eightbitlab.com.blurview.RenderScriptBlur
import ext.setVisible
import image.load
import app.transform.RoundedCornersTransform as CornerTransform
import viewbinding.bind

/**
 * @Describe : 作者
 */
class WiThemeBloggerHolder(view: View, context: Context) :
    WiListBaseHolder<WiChildThemeInfo>(view, context) {

    /**
     * Null until getHostContext binds it. While it is null, onBind returns without touching any
     * view.
     */
    private var binding: WiItemThemeBloggerBinding? = null

    override fun getHostContext() {
        binding = bind(itemView, WiItemThemeBloggerBinding::class.java)
        val targetView = binding?.blurTarget ?: return
        val topView: BlurView = binding?.blurView ?: return
        // On API 31 (S) and later the blur uses RenderEffectBlur. Older devices use
        // RenderScriptBlur, which needs a Context.
        var algorithm: BlurAlgorithm? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            algorithm = RenderEffectBlur()
        } else {
            algorithm = RenderScriptBlur(context)
        }
        // blurView blurs what blurTarget draws, with a radius of 20. If either view is missing
        // from the binding, the method returns early and no blur is set up.
        topView.setupWith(targetView, algorithm)
        topView.setBlurRadius(20f)
    }

    /**
     * Items that are null or not a WiChildThemeInfo are ignored, so a recycled row keeps whatever
     * the last bind showed.
     */
    override fun onBind(itemInfo: Any?) {
        if (itemInfo == null) return
        if (itemInfo is WiChildThemeInfo) {
            val userInfo = itemInfo.userInfo
            // Without user info the avatar, background, name and description views are hidden.
            if (userInfo == null) {
                binding?.let {
                    it.avatar.setVisible(false)
                    it.bgImg2.setVisible(false)
                    it.authorName.visibility = View.GONE
                    it.authorDesc.visibility = View.GONE
                }
                return
            }
            val blogger = binding ?: return
            //作者头像
            if (!userInfo.authorAvatar.isNullOrBlank()) {
                blogger.avatar.setVisible(true)
                blogger.avatar.load(
                    context,
                    userInfo.authorAvatar,
                    0,
                    0,
                    CornerTransform(0f)
                )
            } else {
                blogger.avatar.setVisible(false)
            }
            // The background reuses authorAvatar, so it is shown and hidden together with the
            // avatar.
            if (!userInfo.authorAvatar.isNullOrBlank()) {
                blogger.bgImg2.setVisible(true)
                blogger.bgImg2.load(
                    context,
                    userInfo.authorAvatar
                )
            } else {
                blogger.bgImg2.setVisible(false)
            }

            // The name and the description are each shown only when they are non-null and
            // non-empty. GONE removes a view from the layout. Text is set only on the visible
            // branch, so a hidden view can still hold an earlier item's text.
            if (userInfo.authorName != null && userInfo.authorName!!.isNotEmpty()) {
                blogger.authorName.text = userInfo.authorName
                blogger.authorName.visibility = View.VISIBLE
            } else {
                blogger.authorName.visibility = View.GONE
            }

            if (userInfo.authorDesc != null && userInfo.authorDesc!!.isNotEmpty()) {
                blogger.authorDesc.text = userInfo.authorDesc
                blogger.authorDesc.visibility = View.VISIBLE
            } else {
                blogger.authorDesc.visibility = View.GONE
            }
        }
    }
}
