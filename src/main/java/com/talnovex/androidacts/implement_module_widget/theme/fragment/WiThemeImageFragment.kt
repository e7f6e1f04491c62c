/*
 * Shows a full-size preview of one theme. It parses the theme from a JSON argument, then either
 * plays the wallpaper as a muted, looping video when its URL ends in .mp4 or shows a still image,
 * and it loads a bottom image. initData runs its steps in a fixed order: loadThemeContent sets
 * themeConvertInfo, and the ad loader, the button icon and the banner all read it afterwards. The
 * set-theme button goes through AdHelper.showAd, and every outcome of that call, like an ad
 * loading error, ends in openThemeSettings. Video playback is paused, resumed and released along
 * with the fragment's lifecycle.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import ad.floating.AdLoader as AdController
import ad.floating.AdHelper
import com.hjq.bar.OnTitleBarListener
import dagger.hilt.android.AndroidEntryPoint
import image.ImageLoader
import router.RouterUtils
import presenter.ThemePresenter
import contract.ThemeContract.ThemeView
import player.VodPlayer
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeImageBinding
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiItemThemeInfo
import com.talnovex.androidacts.implement_module_widget.theme.entity.WiThemeConvertInfo
import com.talnovex.androidacts.implement_module_widget.theme.view.WiThemeImageBannerView
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import java.util.Locale

@Route(path = "/widget/fragment/WiThemeImageFragment")
@AndroidEntryPoint
class WiThemeImageFragment : Hilt_WiThemeImageFragment<WiFragmentThemeImageBinding, ThemeView, ThemePresenter>(), ThemeView, OnTitleBarListener,
    View.OnClickListener {


    /**
     * Filled from the "themeInfoJson" argument by the injector below. It is parsed as a
     * WiItemThemeInfo, and that object's coverThemeInfo becomes themeConvertInfo.
     */
    @Autowired(name = "themeInfoJson")
    @JvmField
    var themeInfoJson: String? = ""

    /**
     * Handed to the banner's setData. It stays 0 when the "position" argument is absent.
     */
    @Autowired(name = "position")
    @JvmField
    var currentPos = 0

    /**
     * Records which end of the MotionLayout the banner last moved toward. It starts false, meaning
     * collapsed.
     */
    private var bannerExpanded = false

    private var adController: AdController? = null

    /**
     * Stays null when the JSON carries no coverThemeInfo. Later steps read it only through safe
     * calls, so they still run in that case.
     */
    var themeConvertInfo: WiThemeConvertInfo? = null


    /**
     * If loadThemeContent returns early on bad data, the next steps still run with a null theme:
     * member type 0, no button icon and a banner item with a null cover.
     */
    override fun initData() {
        bindClickListeners()
        loadThemeContent()
        showAdDialog()
        updateButtonIcon()
        setupBanner()
    }

    private fun setupBanner() {
        // The banner always receives exactly one item, of type 0, wrapping the current theme.
        val wiItemThemeInfoList: MutableList<WiItemThemeInfo> = ArrayList()
        wiItemThemeInfoList.add(
            WiItemThemeInfo
                .Builder()
                .itemType(0)
                .coverInfo(themeConvertInfo)
                .build()
        )


        binding!!.bannerView.setData(requireActivity(), wiItemThemeInfoList[0], currentPos)

        binding!!.bannerView.bannerClickListener = WiThemeImageBannerView.BannerClickListener { t, i ->

            // Each click toggles between the collapsed and expanded motion states
            bannerExpanded = !bannerExpanded
            // Both calls animate, so tapping again mid-animation reverses toward the other end.
            if (bannerExpanded) binding!!.motionLayout.transitionToEnd()
            else binding!!.motionLayout.transitionToStart()
        }

    }

    private fun bindClickListeners() {
        binding!!.titleBar.setOnTitleBarListener(this)
        binding!!.setThemeButton.setOnClickListener(this)
    }

    private fun loadThemeContent() {
        // A missing or unparsable coverThemeInfo leaves themeConvertInfo null, which shows a toast
        // and skips all media loading.
        val coverThemeInfo =
            GsonUtils.fromJson(themeInfoJson, WiItemThemeInfo::class.java)?.coverThemeInfo
        themeConvertInfo = coverThemeInfo

        if (themeConvertInfo == null) {
            ToastUtils.showShort("大图数据错误")
            return
        }


        val videoView = binding!!.videoView
        val videoUrl = themeConvertInfo?.themePaper


        // The suffix check ignores case, so a URL ending in ".MP4" lowercases to ".mp4" and plays
        // as video. A ".jpg" URL or a blank one falls back to bgImg, shown as a thumbnail.
        if (
            videoUrl.isNullOrBlank()
            || videoUrl.lowercase(Locale.getDefault()).endsWith(".mp4") == false
        ) {
            videoView.setThumb(
                themeConvertInfo?.bgImg ?: ""
            )

        } else {
            videoView.setTXVodPlayer(VodPlayer(requireContext()))
            // Muted and looped, the video acts as a silent moving background.
            videoView.setMute(true)
            videoView.setLoop(true)
            videoView.startPlay(themeConvertInfo?.themePaper)
        }

        // A missing bottomImg is passed as an empty string rather than null.
        ImageLoader.load(
            binding!!.bottomImage,
            themeConvertInfo?.bottomImg ?: ""
        )
    }


    /**
     * The member type is wallpaperType as an Int, so "3" gives 3, and a null or blank value gives
     * 0. A non-blank, non-numeric value makes toInt throw NumberFormatException.
     */
    private fun showAdDialog() {
        val adBeanBuilder = AdBean.Builder()
        val wallpaperType = themeConvertInfo?.wallpaperType
        adController = AdHelper.createAdLoader(
            this,
            adBeanBuilder
                .setMemberType(if (wallpaperType.isNullOrBlank()) 0 else wallpaperType.toInt())
                .setItemId(themeConvertInfo?.id)
                .setTypeFunction(3),
            requireContext(), requireActivity(),
            object : AdHelper.ErrorCallback {
                // On an ad error the theme is marked "1", which updateButtonIcon treats as the
                // no-icon case, and the settings page opens at once carrying that value.
                override fun onError(i: Int) {
                    themeConvertInfo?.wallpaperType = "1"
                    openThemeSettings()
                    updateButtonIcon()

                }
            }
        )
    }

    private fun updateButtonIcon() {

        // "2" shows the ad icon and "3" the VIP icon. Any other value, including "1" and null,
        // removes the icon.
        when (themeConvertInfo?.wallpaperType) {
            "2" -> {
                // setCompoundDrawables uses the drawable's own bounds, unlike the
                // WithIntrinsicBounds variant, so setBounds must be called before it.
                val drawable =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.mipmap.wi_ic_advertis_theme_detail
                    )!!

                // Set bounds to ensure the correct size is applied
                // Ensure the bounds are appropriate based on the new size
                drawable.setBounds(
                    0,
                    0,
                    getScaledWidth(drawable),
                    getScaledHeight(drawable)
                )

                // Apply the compound drawable to the TextView
                binding!!.setThemeText.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
            }

            "3" -> {
                // Retrieve the drawable
                val drawable =
                    ContextCompat.getDrawable(requireContext(), R.mipmap.wi_ic_big_vip)!!

                // Set bounds to ensure the correct size is applied
                // Ensure the bounds are appropriate based on the new size
                drawable.setBounds(
                    0,
                    SizeUtils.dp2px(3f),
                    getScaledWidth(drawable),
                    getScaledHeight(drawable)
                )

                // Apply the compound drawable to the TextView
                binding!!.setThemeText.setCompoundDrawables(
                    drawable,
                    null,
                    null,
                    null
                )
            }

            else -> {
                binding!!.setThemeText.setCompoundDrawables(
                    null,
                    null,
                    null,
                    null
                )
            }
        }
    }

    // Icons are shown at 80% of their intrinsic size
    private fun getScaledWidth(drawable: Drawable): Int {
        // For example, an intrinsic width of 50 px gives 40; toInt truncates, so 47 gives 37.
        return (drawable.intrinsicWidth * 0.8).toInt()
    }

    private fun getScaledHeight(drawable: Drawable): Int {
        return (drawable.intrinsicHeight * 0.8).toInt()
    }

    override fun onClick(v: View) {
        super.onClick(v)

        when (v) {
            binding!!.setThemeButton -> {
                // Granted, denied and cancelled all open the settings page, so the ad result never
                // stops the user from reaching it.
                AdHelper.showAd(this, requireActivity(), mStartActivityLauncher, themeConvertInfo, adController,
                    BizMemberBean.Builder()
                        .setFunctionPage("主题大图页")
                        .setFunction("主题大图页").setFunctionId(1310L)
                        .build(),
                    object : AdHelper.AdCallback {
                        override fun onGranted() {
                            openThemeSettings()
                        }

                        override fun onDenied() {
                            openThemeSettings()
                        }

                        override fun onCancel() {
                            openThemeSettings()
                        }

                    }
                )
            }
        }
    }


    /**
     * Sends the current theme serialized to JSON under the key "themeCovertInfo". A null theme or
     * an updated wallpaperType is sent as it stands.
     */
    private fun openThemeSettings() {
        RouterUtils
            .navigate(
                this,
                "/widget/activity/WiThemeSettingActivity",
                bundleOf(
                    "themeCovertInfo" to GsonUtils.toJson(themeConvertInfo)
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Frees the video player together with the view, because the fragment object can outlive
        // its view.
        binding!!.videoView.release()
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        // The back arrow closes the whole hosting activity, not just this fragment.
        activity?.finish()
    }

    override fun onPause() {
        super.onPause()

        // Paired with resume in onResume, this keeps the video from playing while the fragment is
        // not in the foreground.
        binding!!.videoView.pause()
    }

    override fun onResume() {
        super.onResume()

        binding!!.videoView.resume()
    }


}
