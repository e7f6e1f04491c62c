/*
 * Shows skin items in a horizontal pager and lets the user tune each item's opacity, swap in a
 * local image or mp4, and write the chosen skin into AppSettings for whichever of the qq and wx
 * targets is selected. Items come as JSON in jsonData, are parsed in initView, may be replaced by
 * the fetchAdInfo callback, and are fed to WiSkinDetailAdapter. The pager, the seek bar and the
 * click handlers then read and write the adapter item at the current page. Applying a skin passes
 * a permission check and then an ad or member flow, and every path ends in applySkin. videoView
 * and lastVideoPosition track which page's player is live, so it can be released on page change
 * and follow the fragment lifecycle.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import adaction.AdActionListener
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.bar.TitleBar
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.interfaces.OnSelectFilterListener
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSkinDetailBinding
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemSkinVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiSkinDetailAdapter
import com.talnovex.androidacts.implement_module_widget.wallpaper.dialog.WiBottomSkinDialogFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import com.talnovex.androidacts.lib_biz.widget.bannerview.transformer.ScaleInTransformer
import com.talnovex.androidacts.lib_biz.widget.txvod.VideoView
import contract.WidgetContract
import ad.floating.AdLoader
import ad.floating.AdWidgetHelper
import helper.MediaPermissionHelper
import ad.floating.ShortcutDialogs as PermissionGuideDialog
import java.util.Locale
import dagger.hilt.android.AndroidEntryPoint
import permission.PermissionGate as ThemeTipsCallbackHelper
import permission.PermissionChecker
import player.VerticalVodPlayer
import presenter.WidgetPresenter
import selector.MediaSelector
import app.picker.PickerConfig as SelectorOptions
import app.core.AppSettings
import skin.VideoFrameUtils
import com.hjq.bar.OnTitleBarListener
import toast.Toast2 as ToastHelper
import com.google.gson.reflect.TypeToken
import viewbinding.ViewBindingHelper as WiBindingHelper
import app.core.Navigator as VipPageHelper
import listener.AuthFailListener as VipStateListener

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSkinDetailFragment")
class WiSkinDetailFragment :
    Hilt_WiSkinDetailFragment<WiFragmentSkinDetailBinding, WidgetContract.IView, WidgetPresenter>(),
    WidgetContract.IView, View.OnClickListener, OnTitleBarListener {
    /**
     * Built by initAdHelper at the end of initView. While it is null, the set-skin click's success
     * branch does nothing.
     */
    private var adHelper: AdLoader? = null
    private var adapter: WiSkinDetailAdapter? = null

    @JvmField
    @Autowired(name = "index")
    var index: Int? = 0

    @JvmField
    @Autowired(name = "jsonData")
    var jsonData: String? = null
    /**
     * Parsed from jsonData and possibly replaced by the fetchAdInfo callback, so the adapter's
     * list can change after initPager has set it.
     */
    var childItems: List<WiChildItemInfo>? = null
    /**
     * Mirrors the pager's selected page through onPageSelected. SetSkinSuccessCallback uses it to
     * find the item to mark.
     */
    private var currentPosition = 0
    private var pageTransformer: CompositePageTransformer? = null
    /**
     * Preview mode toggled by previewSkinView. The button label and adapter.setSkinType follow it.
     */
    private var qqSkin = false
    /**
     * -1 means no page's video has been set up yet. onPageSelected ignores page changes until the
     * delayed scrollToIndexWithDelay has run selectVideoPage once.
     */
    private var lastVideoPosition = -1
    /**
     * The VideoView inside the most recently selected page's holder, or null when that holder was
     * not laid out. It is released on every page change and driven by onPause, onResume and
     * onDestroy.
     */
    private var videoView: VideoView? = null

    override fun initData() {
        AdWidgetHelper.loadAdRecords(this)
    }

    override fun initView() {
        super.initView()
        // A null or blank jsonData leaves childItems null, and the pager stays empty until
        // fetchAdInfo delivers data.
        if (!jsonData.isNullOrBlank()) {
            childItems = GsonUtils.fromJson<List<WiChildItemInfo>>(
                jsonData, object : TypeToken<List<WiChildItemInfo>>() {}.type
            )
        }
        AdWidgetHelper
            .fetchAdInfo(requireContext(),
                4, childItems,
                object : AdWidgetHelper.DataCallback {
                    override fun <T> onDataLoaded(data: List<T>?) {
                        // The callback replaces the whole list, including items parsed from
                        // jsonData. If it fires before initPager creates the adapter, the ?. skips
                        // the push, but childItems is already updated and initPager's own setList
                        // shows it.
                        childItems = data as List<WiChildItemInfo>?
                        adapter?.setList(childItems)
                    }
                }
            )
        binding.titleBar.setTitle("皮肤详情")
        binding.previewSkinView.setText("预览QQ")
        binding.titleBar.setOnTitleBarListener(this)
        binding.previewSkinView.setOnClickListener(this)
        binding.setSkinLayout.setOnClickListener(this)
        binding.skinEditView.setOnClickListener(this)
        // Both targets start selected. These selected flags are the only record of the user's
        // choice, and applySkin reads them to decide which target gets the skin.
        binding.wxViewDivider.setSelected(true)
        binding.qqDividerView.setSelected(true)
        binding.wxAppLayout.setOnClickListener { it: View? ->
            binding.wxViewDivider.setSelected(
                !binding.wxViewDivider.isSelected
            )
        }
        binding.qqAppLayout.setOnClickListener { it: View? ->
            binding.qqDividerView.setSelected(
                !binding.qqDividerView.isSelected
            )
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 40 shows "40%" and sets the current item's previewAlpha to
                // 0.4. PREVIEW_ALPHA is passed as the change payload for that page.
                binding.seekBarProgressView.setText("$progress%")
                val appItem = adapter?.getItem(binding.viewPager.currentItem)
                appItem?.previewAlpha = progress.toFloat() / 100
                adapter?.notifyItemChanged(binding.viewPager.currentItem, PREVIEW_ALPHA)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
        // initPager reads childItems and index, so it must run after the parsing above.
        initPager()
        initAdHelper()
    }

    private fun initAdHelper() {
        adHelper = AdLoader(requireContext(),
            requireActivity(),
            object : AdLoader.AdListener {
                override fun onError(code: Int) {
                    // An ad error does not block the user: the skin is applied first, and then the
                    // call is recorded with the current item's id and numeric wallpaperType.
                    applySkin()
                    val item = adapter?.getItem(binding.viewPager.currentItem)
                    val adBuilder = AdBean.Builder()
                    var type = 0
                    // A blank or missing wallpaperType is sent as member type 0.
                    if (!item?.wallpaperType.isNullOrBlank()) {
                        type = Integer.parseInt(item?.wallpaperType!!)
                    }
                    val builder =
                        adBuilder
                            .setMemberType(type)
                            .setItemId(item?.id)
                            .setTypeFunction(4)
                    AdWidgetHelper
                        .requestCallRecord(
                            this@WiSkinDetailFragment, builder,
                            SetSkinSuccessCallback(this@WiSkinDetailFragment)
                        )
                }
            }, 4)
    }

    private fun initPager() {
        adapter = WiSkinDetailAdapter()
        val viewPager2: ViewPager2 = binding.viewPager
        // Keeps one page on each side attached, so neighbouring pages show through the padding set
        // below.
        viewPager2.setOffscreenPageLimit(1)
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPosition = position
                // Until the first selectVideoPage call sets lastVideoPosition, page changes only
                // update currentPosition. This skips the selection fired by the 20 ms
                // scrollToIndex.
                if (lastVideoPosition != -1) {
                    selectVideoPage(position)
                }
            }
        })

        pageTransformer = CompositePageTransformer()
        viewPager2.setPageTransformer(pageTransformer)
        // 设置多页面显示的间距
        applyPageMargins(27, 27, 34, 0.85f)
        viewPager2.setAdapter(adapter)
        // The jump happens only when index is a valid position. index must be non-null, or the !!
        // throws.
        if (!childItems.isNullOrEmpty() && childItems?.size!! > index!!) {
            // By the time this 20 ms post runs, the setList call below has filled the adapter.
            viewPager2.postDelayed({ this.scrollToIndex() }, 20)
        }
        adapter?.setList(childItems)
        adapter?.setSkinType(qqSkin)
        // Runs even when the jump was skipped. At 200 ms, selectVideoPage looks up the page's
        // holder, which is null if that position is not laid out yet; videoView then stays null.
        viewPager2.postDelayed({ this.scrollToIndexWithDelay() }, 200)
    }

    private fun scrollToIndexWithDelay() {
        selectVideoPage(index!!)
    }

    fun scrollToIndex() {
        val viewPager2 = binding.viewPager
        // false jumps straight to the page without a smooth scroll.
        viewPager2.setCurrentItem(index!!, false)
    }


    /**
     * 设置多页面显示的间距，并按比例缩放非当前页面
     *
     * @param left 起始一侧的间距 dp（不为正时不设置）
     * @param top 结束一侧的间距 dp（不为正时不设置）
     * @param right 页面之间的间距 dp
     * @param scaleFactor 非当前页面的缩放比例，取值在 0 到 1 之间时生效
     */
    private fun applyPageMargins(left: Int, top: Int, right: Int, scaleFactor: Float) {
        // A non-positive gap adds no margin transformer, but right is still added into both
        // paddings below.
        if (right > 0) {
            pageTransformer?.addTransformer(MarginPageTransformer(SizeUtils.dp2px(right.toFloat())))
        }
        // Factors outside the open range (0, 1) add no scaling.
        if (scaleFactor < 1f && scaleFactor > 0) {
            pageTransformer?.addTransformer(ScaleInTransformer(scaleFactor))
        }
        val padding: Int = SizeUtils.dp2px(
            (left + right).toFloat()
        )
        val topPadding: Int = SizeUtils.dp2px(
            (top + right).toFloat()
        )
        // left and top only turn their side's padding on or off. Each enabled side gets its own
        // value plus the page gap.
        applyRecyclerPadding(if (left > 0) padding else 0, if (top > 0) topPadding else 0)
    }

    /**
     * 设置mViewPager2中的RecyclerView的padding
     * 水平方向时设置左右间距，垂直方向时设置上下间距
     *
     * @param leftPadding 起始一侧的间距
     * @param rightPadding 结束一侧的间距
     */
    private fun applyRecyclerPadding(leftPadding: Int, rightPadding: Int) {
        // ViewPager2's first child is its internal RecyclerView. Padding it with clipToPadding off
        // lets adjacent pages appear in the padded strips.
        val view = binding.viewPager.getChildAt(0) as RecyclerView
        if (binding.viewPager.orientation == ViewPager2.ORIENTATION_VERTICAL) {
            view.setPadding(0, leftPadding, 0, rightPadding)
        } else {
            view.setPadding(leftPadding, 0, rightPadding, 0)
        }
        view.clipToPadding = false
    }


    override fun onClick(it: View) {
        super.onClick(it)
        if (it == binding.previewSkinView) {
            // Flips the preview for every page: the label swaps, the adapter learns the new mode,
            // and all items are notified with the PREVIEW_SKIN payload.
            qqSkin = !qqSkin
            binding.previewSkinView.setText(if (qqSkin) "预览微信" else "预览QQ")
            adapter?.setSkinType(qqSkin)
            adapter?.notifyItemRangeChanged(0, adapter?.getItemCount()!!, PREVIEW_SKIN)
        } else if (it == binding.skinEditView) {
            val manager = activity?.supportFragmentManager!!
            // The dialog's video choice opens the selector with mode 2, and its image choice with
            // mode 1.
            WiBottomSkinDialogFragment.create()
                .also { it2 ->
                    it2.setOnVideoClickListener { this.openMediaSelector(2) }
                    it2.setOnImageClickListener { this.openMediaSelector(1) }
                }
                .show(manager, "dialog")
        } else if (it == binding.setSkinLayout) {
            // The current page's item supplies the wallpaperType that the check runs against.
            val item = adapter?.getItem(binding.viewPager.currentItem)
            ThemeTipsCallbackHelper.check(this, requireActivity(),
                item?.wallpaperType,
                mStartActivityLauncher,
                object : ThemeTipsCallbackHelper.PermissionCallback {
                    override fun onResult(success: Boolean) {
                        // A passed check shows the ad with MemberResultCallback. A failed check or
                        // a cancel goes straight to applySkin.
                        if (success) {
                            adHelper?.run {
                                show(
                                    activity!!,
                                    adHelper?.adId!!,
                                    MemberResultCallback(this@WiSkinDetailFragment)
                                )
                            }
                        } else {
                            applySkin()
                        }
                    }

                    override fun onCancel() {
                        applySkin()
                    }
                }, BizMemberBean.Builder()
                    .setFunctionPage("皮肤详情页").setFunction("皮肤详情页")
                    .setFunctionId(1305L)
                    .build())

        }
    }

    /**
     * 申请权限后打开媒体选择器
     *
     * @param mode 选择的媒体类型
     */
    private fun openMediaSelector(mode: Int) {
        val manager = activity?.supportFragmentManager
        // The selector opens only after MediaPermissionHelper reports success. fail does nothing.
        MediaPermissionHelper.request(manager!!, object : MediaPermissionHelper.Callback {
            override fun success() {
                val hostActivity = activity!!
                MediaSelector.open(
                    SelectorOptions.Builder(hostActivity)
                        .withPointX(252)
                        .withPointY(502)
                        .withMaxSelect(1)
                        .withSelectFilterListener(MediaSelectFilterListener(this@WiSkinDetailFragment))
                        .withSelectLimitTipsListener(VideoLimitTipsListener(this@WiSkinDetailFragment))
                        .withResultCallbackListener(MediaSelectResultListener(this@WiSkinDetailFragment))
                        .withSelectMode(mode)
                        .build()
                )
            }

            override fun fail() {}
        })
    }

    /**
     * 把当前页面的皮肤应用到选中的 QQ / 微信，缺少权限时弹出引导
     */
    private fun applySkin() {
        val checker = PermissionChecker
        // Both overlay and usage-access permissions are required. If either is missing, nothing is
        // written and the guide dialog is shown.
        if (checker.hasFloatWindow(requireContext()) && checker.hasUsageAccess(requireContext())) {
            // imagePic goes through !! for each selected target, so the current item needs a
            // non-null path. Alpha comes from the seek bar, which updatePreviewText keeps in step
            // with the item's previewAlpha.
            val imagePic = adapter?.getItem(binding.viewPager.currentItem)?.imagePic
            val alpha = binding.seekBar.progress.toFloat() / 100
            if (binding.qqDividerView.isSelected) {
                AppSettings.setQqSkinEnabled(true)
                AppSettings.setQqSkinPath(imagePic!!)
                AppSettings.setQqSkinAlpha(alpha)
            }
            if (binding.wxViewDivider.isSelected) {
                AppSettings.setWxSkinEnabled(true)
                AppSettings.setWxSkinPath(imagePic!!)
                AppSettings.setWxSkinAlpha(alpha)
            }
            // With neither target selected, no write above ran, and setSkinApplied and the success
            // toast are skipped.
            if (!binding.qqDividerView.isSelected && !binding.wxViewDivider.isSelected) {
                ToastHelper.show("至少选择一个APP设置皮肤哦～")
                return
            }
            AppSettings.setSkinApplied(true)
            ToastHelper.show("皮肤设置成功！")
            return
        }
        PermissionGuideDialog.showPermissionDialog(requireActivity().supportFragmentManager)
    }

    /**
     * Runs after AdWidgetHelper records the call. Setting the item's wallpaperType to "1" makes
     * updatePreviewText clear the badge, since only "2" and "3" draw one.
     */
    private inner class SetSkinSuccessCallback(private val fragment: WiSkinDetailFragment) :
        AdWidgetHelper.AdCallback {
        override fun onSuccess() {
            val info = fragment.adapter?.data?.get(fragment.currentPosition)
            val itemData = info?.itemData
            if (itemData is WiChildItemInfo) {
                itemData.wallpaperType = "1"
                fragment.updatePreviewText(fragment.currentPosition)
            }
        }
    }

    private inner class MediaSelectFilterListener(private val fragment: WiSkinDetailFragment) :
        OnSelectFilterListener {
        /**
         * Returns true for media of zero or unknown size and for mp4 files that fail
         * isMediaWithinLimit; other files return false. For example, a 50 MB mp4 returns true.
         */
        override fun onSelectFilter(result: LocalMedia?): Boolean {
            val empty = (result?.size ?: 0L) <= 0L
            return if (empty) true else "video/mp4" == result?.getMimeType() && !fragment.isMediaWithinLimit(
                result
            )
        }
    }

    private inner class MediaSelectResultListener(private val fragment: WiSkinDetailFragment) :
        OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) {
            // Writes the pick into the current page's item, then rebinds that page with a full
            // notifyItemChanged without a payload.
            val appItem = fragment.adapter?.getItem(fragment.binding.viewPager.getCurrentItem())
            val type = result?.get(0)?.mimeType
            // Only JPEG, PNG, WebP and MP4 are handled; any other type just rebinds the page.
            if ("image/jpeg" == type || "image/png" == type || "image/webp" == type) {
                // Images use availablePath. Any running video on the page is released.
                appItem?.imagePic = result!!.get(0).availablePath
                fragment.videoView?.release()
                fragment.videoView?.setIndex(0)
            } else if ("video/mp4" == type) {
                // An mp4 uses realPath both for playback and for decoding a first-frame bitmap.
                // firstFrameImage is cleared, so the item's frame is the decoded bitmap.
                val video = result!!.get(0).realPath
                appItem?.imagePic = video
                val frame = VideoFrameUtils.decodeFrame(video)
                appItem?.firstFrameImage = ""
                appItem?.firstFrameImageBitmap = frame
                // Playback restarts only if the current page's VideoView was found by
                // selectVideoPage.
                fragment.videoView?.let { videoView ->
                    videoView.release()
                    val playerConfig = VerticalVodPlayer(
                        fragment.requireContext()
                    )
                    videoView.setTXVodPlayer(playerConfig)
                    videoView.setLoop(true)
                    videoView.setRenderMode(0)
                    videoView.setMute(false)
                    videoView.startPlay(appItem?.imagePic)
                }
            }
            fragment.adapter?.notifyItemChanged(fragment.binding.viewPager.getCurrentItem())
        }

        override fun onCancel() {
        }
    }

    private inner class VideoLimitTipsListener(private val fragment: WiSkinDetailFragment) :
        OnSelectLimitTipsListener {
        override fun onSelectLimitTips(
            context: Context?, result: LocalMedia?,
            config: SelectorConfig?,
            limitType: Int
        ): Boolean {
            // Shows its own toast and returns true only for an mp4 over the limit. Every other
            // limit event returns false.
            if ("video/mp4" == result?.getMimeType() && !fragment.isMediaWithinLimit(result)) {
                ToastHelper.show("视频超出40M啦！")
                return true
            }
            return false
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Together with onPause and onResume, this ties the live player to the fragment lifecycle.
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        videoView?.pause()
    }

    override fun onResume() {
        super.onResume()
        videoView?.resume()
    }

    override fun onTitleClick(titleBar: TitleBar?) {
        super<OnTitleBarListener>.onTitleClick(titleBar)
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        // Back finishes the hosting activity, not just this fragment.
        activity?.finish()
    }

    override fun onRightClick(titleBar: TitleBar?) {
        super<OnTitleBarListener>.onRightClick(titleBar)
        ToastUtils.showShort(R.string.wi_set_skin_tips)
    }

    private inner class MemberActionCallback(private val fragment: WiSkinDetailFragment) :
        VipStateListener {
        /**
         * Applies the skin only when the member centre reports success.
         */
        override fun onResult(success: Boolean) {
            if (success) {
                fragment.applySkin()
            }
        }
    }

    private inner class MemberResultCallback(private val fragment: WiSkinDetailFragment) :
        AdActionListener {
        /**
         * Called by the ad flow when the user picks membership. It opens the member centre with
         * the same page and function id as the permission check.
         */
        override fun onOpenVip() {
            val activity = fragment.getActivity()!!
            VipPageHelper.launchMemberCentre(
                activity, fragment.mStartActivityLauncher,
                MemberActionCallback(fragment),
                BizMemberBean.Builder()
                    .setFunctionPage("皮肤详情页").setFunction("皮肤详情页")
                    .setFunctionId(1305L)
                    .build()
            )
        }
    }

    /**
     * For example, a drawable 30 px tall gets 24 px; the fraction is truncated. Badge icons are
     * drawn at 80% of their natural size.
     */
    fun getDrawableHeightFactor(drawable: Drawable): Int {
        return (drawable.getIntrinsicHeight() * 0.8).toInt()
    }

    fun getDrawableWidthFactor(drawable: Drawable): Int {
        return (drawable.getIntrinsicWidth() * 0.8).toInt()
    }

    // 文件大小不超过 40M 时返回 true
    private fun isMediaWithinLimit(result: LocalMedia?): Boolean {
        // 41943040 bytes is 40 × 1024 × 1024, matching the toast. A null result is checked as size
        // 0.
        return MediaSelector.isWithinLimit((result?.size ?: 0L), 41943040L)
    }

    private fun selectVideoPage(index: Int) {
        // The seek bar and badge are always refreshed and the previous player released, even when
        // index is unchanged.
        updatePreviewText(index)
        videoView?.release()
        if (lastVideoPosition != index) {
            val recyclerView = binding.viewPager.getChildAt(0) as RecyclerView
            // This is null when the page is not laid out. videoView then becomes null and nothing
            // plays.
            val holder = recyclerView.findViewHolderForAdapterPosition(index)
            val appItem = adapter?.getItem(index)
            val itemBinding =
                if (holder == null) null else WiBindingHelper.bind(
                    holder.itemView, WiItemSkinVideoBinding::class.java
                )
            videoView = itemBinding?.videoView
            // Playback starts only when the path ends in ".mp4" in any letter case, e.g.
            // "clip.MP4".
            if (!appItem?.imagePic.isNullOrBlank()
                && appItem?.imagePic!!.lowercase(Locale.getDefault())
                    .endsWith(".mp4") && itemBinding != null
            ) {
                itemBinding.videoView?.let { videoView ->
                    val vodPlayer = VerticalVodPlayer(requireContext())
                    videoView.setTXVodPlayer(vodPlayer)
                    videoView.setLoop(true)
                    videoView.setRenderMode(0)
                    videoView.setMute(false)
                    videoView.startPlay(appItem?.imagePic)
                }
            }
            // Recorded whether or not a player was found.
            lastVideoPosition = index
        }
    }

    private fun updatePreviewText(currentItem: Int) {
        // Does nothing when the index has no item.
        if (adapter?.getItem(currentItem) != null) {
            val appItem = adapter?.getItem(currentItem)
            // For example, previewAlpha 0.4 gives progress 40. Changing progress fires the seek
            // bar listener, which writes the same alpha back and notifies the page.
            binding.seekBar.progress = (appItem?.previewAlpha!! * 100).toInt()
            binding.seekBarProgressView.setText(((appItem?.previewAlpha!! * 100).toInt()).toString() + "%")
            val wallpaperType = appItem?.wallpaperType
            // "2" gets the wi_ic_advertis_detail icon and "3" the wi_ic_vip icon. Any other value
            // clears the start drawable. setCompoundDrawables relies on the bounds set here.
            if ("2" == wallpaperType) {
                val mipmap = ContextCompat.getDrawable(
                    requireContext(), R.mipmap.wi_ic_advertis_detail
                )!!
                mipmap.setBounds(
                    0, 0, getDrawableWidthFactor(mipmap),
                    getDrawableHeightFactor(mipmap)
                )
                binding.tvSkinView.setCompoundDrawables(mipmap, null, null, null)
            } else if ("3" == wallpaperType) {
                val mipmap = ContextCompat.getDrawable(
                    requireContext(), R.mipmap.wi_ic_vip
                )!!
                mipmap.setBounds(
                    0, 0, getDrawableWidthFactor(mipmap),
                    getDrawableHeightFactor(mipmap)
                )
                binding.tvSkinView.setCompoundDrawables(mipmap, null, null, null)
            } else {
                binding.tvSkinView.setCompoundDrawables(null, null, null, null)
            }
        }
    }

    companion object {
        /**
         * Only attaches the Bundle. The ARouter injector later copies jsonData and index out of
         * it.
         */
        fun newInstance(args: Bundle?): WiSkinDetailFragment {
            val fragment = WiSkinDetailFragment()
            fragment.setArguments(args)
            return fragment
        }

        /**
         * Payloads for notifyItemChanged and notifyItemRangeChanged that name which preview part
         * changed.
         */
        const val PREVIEW_SKIN: String = "PREVIEW_SKIN"
        const val PREVIEW_ALPHA: String = "PREVIEW_ALPHA"
        const val IS_AD: String = "IS_ad"
    }
}
