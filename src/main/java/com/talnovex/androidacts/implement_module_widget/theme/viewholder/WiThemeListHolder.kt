/*
 * Binds one theme card in a theme list: cover thumbnail, name, author name and avatar, use count,
 * a type tag, a new badge and an edit-mode checkbox. getHostContext creates the view binding.
 * onBind then fills each view from a WiChildThemeInfo and hides each field whose value is missing.
 * onUpdateEdit is a lighter path that touches only the checkbox, so edit mode or selection can
 * change without reloading images. Both bind methods do nothing until getHostContext has set the
 * binding, and they ignore any argument that is not a WiChildThemeInfo.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import android.content.Context
import android.view.View

import androidx.appcompat.content.res.AppCompatResources

import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeListBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiChildThemeInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiListBaseHolder

import app.transform.RoundedCornersTransform as RoundTransform

import viewbinding.ViewBindingHelper

import ext.ViewExtensions

import image.ImageLoader
import image.loadImage
import image.loadImageWithTransform

/**
 * 描述 主题列表的Holder
 */
class WiThemeListHolder(view: View, context: Context) :
    WiListBaseHolder<WiChildThemeInfo?>(view, context) {
    private var binding: WiItemThemeListBinding? = null
    /**
     * Holds the last item passed to onBind.
     */
    private var themeInfo: WiChildThemeInfo? = null


    /**
     * Creates the binding that onBind and onUpdateEdit read; it must run before either of them can
     * update a view.
     */
    override fun getHostContext() {

        binding = ViewBindingHelper.bind(itemView, WiItemThemeListBinding::class.java)
    }

    override fun onBind(o: Any?) {
        if (o == null) return
        if (o is WiChildThemeInfo) {
            val info = o
            themeInfo = info
            val type = info.wallpaperType
            binding?.let {
                // wallpaperType is compared as a string. Only "3" sets the VIP drawable and shows
                // the tag; "2" and any other value, including null, hide it.
                if (type == "2") {
                    //动态
                    ViewExtensions.setGone(binding!!.tag, true)
                } else if (type == "3") {
                    //支付
                    binding!!.tag.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.mipmap.wi_ic_vip
                        )
                    )
                    ViewExtensions.setGone(binding!!.tag, false)
                } else {
                    //静态
                    ViewExtensions.setGone(binding!!.tag, true)
                }

                val imageUrl = info.thumbnailImage
                //图片
                if (imageUrl != null && imageUrl.length > 0) {
                    binding!!.image.setVisibility(View.VISIBLE)
                    ImageLoader.loadImage(binding!!.image, context, imageUrl)
                } else {
                    binding!!.image.setVisibility(View.GONE)
                }

                //主题名
                val name = info.name
                // The name check uses length, so a name of only spaces is still shown; the avatar
                // and use count below use isBlank instead.
                if (name != null && name.length > 0) {
                    binding!!.title.setText(name)
                    binding!!.title.setVisibility(View.VISIBLE)
                } else {
                    binding!!.title.setVisibility(View.GONE)
                }
                val authorName = info.authorName
                //作者名
                if (authorName != null && authorName.length > 0) {
                    binding!!.avatarName.setText(authorName)
                    binding!!.avatarName.setVisibility(View.VISIBLE)
                } else {
                    binding!!.avatarName.setVisibility(View.GONE)
                }

                //作者头像
                val authorAvter = info.authorAvatar
                if (authorAvter != null && !authorAvter.isBlank()) {
                    ViewExtensions.setVisible(binding!!.avatar, true)
                    ImageLoader.loadImageWithTransform(
                        binding!!.avatar,
                        context,
                        authorAvter,
                        0,
                        0,
                        RoundTransform(0f)
                    )
                } else {
                    ViewExtensions.setVisible(binding!!.avatar, false)

                }

                //展示多少人使用
                val useNum = info.useNum
                // The use count and its icon are shown or hidden together, so the icon never
                // appears without a number.
                if (useNum != null && !useNum.isBlank()) {
                    binding!!.likeCount.setText(useNum)
                    ViewExtensions.setVisible(binding!!.likeIcon, true)
                    ViewExtensions.setVisible(binding!!.likeCount, true)
                } else {
                    ViewExtensions.setVisible(binding!!.likeIcon, false)
                    ViewExtensions.setVisible(binding!!.likeCount, false)
                }

                //是否展示new
                val expTime = info.expTime
                // Any non-blank expTime shows the new badge. Its value is not parsed or compared
                // with the current time here.
                if (expTime != null && !expTime.isBlank()) {
                    ViewExtensions.setGone(binding!!.newTag, false)
                } else {
                    ViewExtensions.setGone(
                        binding!!.newTag,
                        true
                    )
                }
                //是否编辑模式
                if (info.isEdited) {
                    ViewExtensions.setGone(binding!!.ivChecked, false)
                } else {
                    ViewExtensions.setGone(binding!!.ivChecked, true)
                }
                binding!!.ivChecked.setSelected(info.isSelected)
            }
        }

    }

    /**
     * This repeats only the edit-mode block of onBind, so its visibility and selection rules must
     * stay in step with that block.
     */
    override fun onUpdateEdit(o: Any?) {
        if (o is WiChildThemeInfo) {
            binding?.let {
                val info = o
                //是否编辑模式
                if (info.isEdited) {
                    ViewExtensions.setGone(it.ivChecked, false)
                } else {
                    ViewExtensions.setGone(it.ivChecked, true)
                }
                it.ivChecked.isSelected = info.isSelected
            }

        }
    }
}
