/*
 * Full-screen page of the wallpaper detail. bindItem shows the title and a cover, using the first
 * frame for an mp4. Both set buttons run checkAndSet, which consults PermissionGate with the
 * item's wallpaperType. A locked item goes through the AdLoader reward ad, which can also lead to
 * the member centre; an open item or a cancel calls setWallpaper, which hands imagePic to
 * childData. After the reward the unlock is recorded, and on success the item's wallpaperType
 * becomes "1" in memory.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.viewholder

import ad.floating.AdLoader
import ad.floating.AdWidgetHelper
import adaction.AdActionListener
import android.content.Context
import android.view.View
import app.core.Navigator
import app.route.PageIds
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.databinding.WiItemWallpaperVideoBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.adapter.WiWallPaperBaseHolder
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiChildItemInfo
import com.talnovex.androidacts.lib_biz.bean.AdBean
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import java.util.Locale
import listener.AuthFailListener
import permission.PermissionGate
import viewbinding.ViewBindingHelper

/**
 * 壁纸详情的一页：全屏封面或视频（由 WiVideoManager 播放）。“设置壁纸”先过会员/激励广告的关卡（同皮肤详情），
 * 再交给页面的 WiCallbackProvider
 */
class WiVideoHolder(view: View, context: Context) : WiWallPaperBaseHolder<WiChildItemInfo>(view, context) {
    private var binding: WiItemWallpaperVideoBinding? = null
    /**
     * The model from the last bindItem; the gate and ad callbacks read it when the button is
     * tapped, not when they are set up.
     */
    private var item: WiChildItemInfo? = null
    private var adHelper: AdLoader? = null
    /**
     * Tags this page as the wallpaper detail (PAGE_ID_1310) for both the gate and the member
     * centre.
     */
    private val memberBean = BizMemberBean.Builder()
        .setFunctionPage(PageIds.PAGE_TITLE_WALLPAPER_DETAIL).setFunction(PageIds.PAGE_TITLE_WALLPAPER_DETAIL)
        .setFunctionId(PageIds.PAGE_ID_1310)
        .build()

    override fun initView() {
        val binding = ViewBindingHelper.bind(itemView, WiItemWallpaperVideoBinding::class.java)
        this.binding = binding
        binding.setWallPaper.setOnClickListener { checkAndSet() }
        binding.tvSet.setOnClickListener { checkAndSet() }
        // The last argument, 4, matches the setTypeFunction(4) in the record below.
        adHelper = AdLoader(context, activity!!, object : AdLoader.AdListener {
            // the reward: the wallpaper is set, then the unlock recorded (an unlocked item needs no more ads)
            override fun onError(code: Int) {
                setWallpaper()
                // A missing or blank wallpaperType records member type 0; "3" records 3.
                val record = AdBean.Builder().setMemberType(item?.wallpaperType?.takeIf { it.isNotBlank() }?.toInt() ?: 0)
                    .setItemId(item?.id).setTypeFunction(4)
                AdWidgetHelper.requestCallRecord(holderView!!, record, object : AdWidgetHelper.AdCallback {
                    override fun onSuccess() {
                        // Only the in-memory item changes, so later taps on this page pass "1" to
                        // the gate.
                        item?.wallpaperType = "1"
                    }
                })
            }
        }, 4)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })
    }

    private fun setWallpaper() {
        // Skipped when childData is null; a null item passes a null path.
        childData?.setWallpaper(item?.imagePic)
    }

    /** A positive gate goes through the reward ad (or the VIP page); a negative one or a cancel sets the wallpaper. */
    private fun checkAndSet() {
        // Without an activity the tap is ignored.
        val activity = activity ?: return
        PermissionGate.check(holderView!!, activity, item?.wallpaperType, loader!!, object : PermissionGate.PermissionCallback {
            override fun onResult(granted: Boolean) {
                if (!granted) return setWallpaper()
                adHelper?.show(activity, adHelper?.adId, object : AdActionListener {
                    override fun onOpenVip() {
                        Navigator.launchMemberCentre(activity, loader!!, object : AuthFailListener {
                            override fun onResult(opened: Boolean) {
                                // Only a successful member-centre visit sets the wallpaper;
                                // otherwise nothing happens.
                                if (opened) setWallpaper()
                            }
                        }, memberBean)
                    }
                })
            }

            override fun onCancel() = setWallpaper()
        }, memberBean)
    }

    override fun bindItem(model: WiChildItemInfo?) {
        item = model
        val binding = binding ?: return
        // A null model clears the title.
        binding.titleBar.setTitle(model?.name ?: "")
        val pic = model?.imagePic
        val isVideo = pic?.lowercase(Locale.getDefault())?.endsWith(".mp4") == true
        // Only the cover is set here; a null model or a missing picture passes an empty string.
        binding.videoView.setThumb((if (isVideo) model?.firstFrameImage else pic) ?: "")
    }

    /**
     * Payload updates are ignored, so partial notifications leave the page unchanged.
     */
    override fun onBindPayloads(model: WiChildItemInfo?, payloads: List<Any?>) {}
}
