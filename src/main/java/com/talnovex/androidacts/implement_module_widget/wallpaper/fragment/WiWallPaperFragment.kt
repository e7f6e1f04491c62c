/*
 * Host of the wallpaper tab. It embeds the wallpaper home fragment, created by route with type
 * "fromWallPaper", in flContainer, and its two buttons open the skin and charging-animation
 * activities by route.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperBinding
import dagger.hilt.android.AndroidEntryPoint
import router.RouterUtils
import router.navigate

/**
 * 首页“壁纸”标签：壁纸分类与列表（WiWallpaperHomeFragment），以及皮肤、充电动画的入口
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallPaperFragment")
class WiWallPaperFragment : Hilt_WiWallPaperFragment<WiFragmentWallpaperBinding>() {

    override fun initView() {
        // The check stops a second home fragment from being added when initView runs again, for
        // example after the child manager has restored the existing one on recreation.
        if (childFragmentManager.findFragmentById(mBinding.flContainer.id) == null) {
            val home = RouterUtils.createFragment(
                this, "/widget/fragment/WiWallpaperHomeFragment",
                bundleOf("type" to "fromWallPaper")
            ) ?: return
            // commitNow attaches the fragment synchronously, so it is in place before initView
            // continues.
            childFragmentManager.beginTransaction().replace(mBinding.flContainer.id, home).commitNow()
        }
        addOnClickListener(mBinding.tvSkin, mBinding.tvCharge)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.tvSkin -> navigate("/widget/activity/WiSkinActivity")
            mBinding.tvCharge -> navigate("/widget/activity/WiChargeActivity")
        }
    }

    companion object {
        fun newInstance(args: Bundle?): WiWallPaperFragment = WiWallPaperFragment().apply { arguments = args }
    }
}
