/*
 * Shows the author banner on a theme detail page, with a banner ad slot. initView binds the
 * layout, wires the click listeners and creates the ad controller. The controller's callback moves
 * the loaded ad view into the bannerAD container. bindThemeInfo keeps the cover theme's user info,
 * fills the name, avatar, usage count and description views, then asks for a banner. Tapping the
 * avatar or the author name opens the blogger page with that stored user info. Views are only
 * updated after initView has set the binding.
 */
package com.talnovex.androidacts.implement_module_widget.theme.viewholder

import ad.floating.BannerAdController
import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import app.home.ViewUtils
import com.blankj.utilcode.util.GsonUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemThemeUserBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemUserInfo
import com.talnovex.androidacts.implement_module_widget.widgets.dialog.WiCopyRightDialogFragment
import image.ImageLoader
import image.loadImage
import app.transform.RoundedCornersTransform as CornerTransform
import router.RouterUtils
import ext.visible
import viewbinding.ViewBindingHelper

/**
 * 主题详情页作者横幅
 */
class WiThemeUserHolder(view: View, context: Context) : WiThemeDetailBaseHolder<WiItemThemeInfo>(view, context) {

    /**
     * Stays null when the bind fails; initView then returns before setting up the ad and
     * listeners, and bindThemeInfo changes no views.
     */
    private var binding: WiItemThemeUserBinding? = null
    /**
     * Set by bindThemeInfo and read by openBloggerPage; while it is null, taps on the avatar or
     * name navigate nowhere.
     */
    private var userInfo: WiItemUserInfo? = null
    /**
     * Created only in initView, so showBanner in bindThemeInfo does nothing if initView returned
     * early.
     */
    private var adManager: BannerAdController? = null

    override fun initView() {
        val binding = ViewBindingHelper.bind(itemView, WiItemThemeUserBinding::class.java)
        this.binding = binding
        if (binding == null) return
        // getActivity()!! throws here if the holder has no activity when initView runs.
        adManager = BannerAdController(
            context,
            getActivity()!!,
            object : BannerAdController.BannerCallback {
                override fun onAdLoaded() {

                    // The container is emptied first so a second onAdLoaded replaces the banner
                    // instead of adding another one next to it.
                    binding.bannerAD.removeAllViews()
                    adManager?.getBannerView()?.let {
                        binding.bannerAD.addView(it)
                    }
                }

                override fun onClosed() {
                    // Closing the ad removes the banner from the container.
                    binding.bannerAD.removeAllViews()
                }

            }
        )

        binding.avatar.setOnClickListener { view: View? ->
            onAvatarClick(view)
        }

        binding.avatarName.setOnClickListener { view: View? ->
            onAuthorClick(view)
        }

        // 版权声明点击事件
        binding.copyRightDesc?.setOnClickListener { view: View? ->
            showCopyrightDialog(view)
        }

    }

    private fun showCopyrightDialog(view: View?) {
        val activity = getActivity()
        // Throws if getActivity() returns null, since the fragment manager is force-unwrapped.
        val fragmentManager = activity?.supportFragmentManager!!
        val copyRightDialogFragment = WiCopyRightDialogFragment.newInstance()
        copyRightDialogFragment.setTitle("版权声明")
        copyRightDialogFragment.setButtonText("好的")
        copyRightDialogFragment.show(fragmentManager, "dialog")
    }

    private fun onAuthorClick(view: View?) {
        openBloggerPage()
    }

    /**
     * 点击号主头像
     */
    private fun onAvatarClick(view: View?) {
        openBloggerPage()
    }

    fun openBloggerPage() {
        // Returns early whenever ViewUtils.isRapidClick(1000) is true, before any navigation.
        if (ViewUtils.isRapidClick(1000)) return
        userInfo?.let {
            // The user info goes to the blogger activity as a JSON string under the "userInfo"
            // key, so the receiver must parse it back from JSON.
            val json = GsonUtils.toJson(it)
            RouterUtils.navigate(
                context,
                "/widget/activity/WiThemeBloggerActivity",
                bundleOf(
                    "userInfo" to json
                )
            )
        }
    }


    override fun bindThemeInfo(info: WiItemThemeInfo) {
        // If the cover theme or its user info is null, nothing is updated: the previous userInfo
        // and views stay as they were, and no banner is requested.
        info.coverThemeInfo?.userInfo?.let {
            userInfo = it
            binding?.apply {
                // 主题名称
                if (!it.name.isNullOrEmpty()) {
                    title.text = it.name
                    title.visibility = View.VISIBLE
                } else {
                    // INVISIBLE keeps the title's space in the layout, unlike the GONE used for
                    // the author name and description.
                    title.visibility = View.INVISIBLE
                }

                // 作者名称
                if (!it.authorName.isNullOrEmpty()) {
                    avatarName.text = it.authorName
                    avatarName.visibility = View.VISIBLE
                } else {
                    avatarName.visibility = View.GONE
                }

                // 加载作者头像
                if (!it.authorAvatar.isNullOrBlank()) {
                    avatar.visible(true)
                    ImageLoader.loadImage(
                        avatar,
                        context,
                        it.authorAvatar,
                        0,
                        0,
                        CornerTransform(0f)
                    )
                } else {
                    avatar.visible(false)
                }

                // 使用数量统计
                if (!it.useNum.isNullOrBlank()) {
                    likeCount.text = it.useNum
                    likeIcon.visible(true)
                    likeCount.visible(true)
                } else {
                    likeIcon.visible(false)
                    likeCount.visible(false)
                }

                // 描述信息
                if (!it.description.isNullOrEmpty()) {
                    tvDesc.text = it.description
                    tvDesc.visibility = View.VISIBLE
                } else {
                    tvDesc.visibility = View.GONE
                }

                // A banner is requested on every bind; it appears later through onAdLoaded.
                adManager?.showBanner(getActivity()!!)
            }
        }
    }
}
