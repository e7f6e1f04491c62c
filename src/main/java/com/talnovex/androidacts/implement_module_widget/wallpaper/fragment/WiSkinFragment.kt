/*
 * Skin screen. The presenter loads the skin categories, and onTabsLoaded turns each category into
 * a WiWallpaperChildFragment page carrying the tab's id and FROM_SKIN. Clicks in childLayout move
 * the pager to the matching page. A load error shows the network container, and tapping it retries
 * initData once the device is connected. The skin switch writes AppSettings.setSkinApplied and,
 * when on, starts WatchDog. onResume reads that setting again, so the switch follows changes made
 * elsewhere.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import ad.floating.ShortcutDialogs
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.core.AppSettings
import callbacks.WatchDog
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentSkinBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import com.talnovex.androidacts.implement_module_widget.wallpaper.view.WiSkinTabLayout
import contract.TabsView
import dagger.hilt.android.AndroidEntryPoint
import ext.ViewExtensions
import me.charity.core.adapter.InnerPagerState2Adapter
import presenter.HomePresenter

/**
 * 皮肤（WiSkinActivity）：皮肤分类标签与各分类的皮肤列表，皮肤总开关（开着时看门狗把皮肤盖在 QQ、微信上），
 * 以及皮肤所需权限的入口
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiSkinFragment")
class WiSkinFragment : Hilt_WiSkinFragment<WiFragmentSkinBinding, TabsView.WidgetCallback, HomePresenter>(),
    TabsView.WidgetCallback, View.OnClickListener {

    /**
     * Created in initView; the safe call in onTabsLoaded skips setting pages while it is still
     * null.
     */
    private var pagerAdapter: InnerPagerState2Adapter? = null

    override fun initView() {
        super.initView()
        mBinding.titleBar.setTitle(getString(R.string.wi_skin_title))
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                activity?.finish()
            }
        })
        // The pager stays empty until onTabsLoaded supplies the pages.
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPagerHome.adapter = pagerAdapter
        // A tab index equals its page index, because onTabsLoaded builds one fragment per tab in
        // the same order.
        mBinding.childLayout.onSkinClickListener = object : WiSkinTabLayout.OnSkinClickListener {
            override fun onSkinClick(index: Int, data: WiItemTabInfo) {
                mBinding.viewPagerHome.currentItem = index
            }
        }
        // All three views route their clicks to onClick below.
        addOnClickListener(mBinding.netContainer.NetContainer, mBinding.ivSwitch, mBinding.tvPermission)
    }

    override fun initData() {
        // The presenter answers through onTabsLoaded or onError.
        presenter.initData(WiWallpaperChildFragment.FROM_SKIN)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so WatchDog is started again whenever the setting is on, not
        // only when the switch is toggled.
        mBinding.ivSwitch.isChecked = AppSettings.isSkinApplied()
        if (AppSettings.isSkinApplied()) WatchDog.start(requireContext())
    }

    override fun onTabsLoaded(itemTabList: MutableList<WiItemTabInfo>) {
        // An empty list keeps the current pages and tabs unchanged.
        if (itemTabList.isEmpty()) return
        val fragments = ArrayList<Fragment>()
        for (tab in itemTabList) {
            fragments.add(
                WiWallpaperChildFragment.newInstance(
                    bundleOf("id" to tab.id, "type" to WiWallpaperChildFragment.FROM_SKIN)
                )
            )
        }
        pagerAdapter?.setFragments(fragments)
        // Tabs are filled after the pages, from the same list, so tab i and page i stay paired.
        mBinding.childLayout.populateTabs(true, itemTabList)
    }

    override fun onError(throwable: Throwable) {
        ViewExtensions.setVisible(mBinding.netContainer.NetContainer, true)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            // Retries only when connected; otherwise the error view stays and a message is shown.
            mBinding.netContainer.NetContainer -> if (!NetworkUtils.isConnected()) {
                showFailed("请连接网络")
            } else {
                ViewExtensions.setVisible(mBinding.netContainer.NetContainer, false)
                initData()
            }
            mBinding.ivSwitch -> {
                // isChecked is read after the click, so the stored value is the switch's new
                // state. Turning the switch off only stores false; WatchDog is not stopped here.
                AppSettings.setSkinApplied(mBinding.ivSwitch.isChecked)
                if (mBinding.ivSwitch.isChecked) WatchDog.start(requireContext())
            }
            // The dialog is shown on childFragmentManager, which ties it to this fragment.
            mBinding.tvPermission -> ShortcutDialogs.showPermissionDialog(childFragmentManager)
        }
    }

    companion object {
        fun newInstance(args: Bundle?): WiSkinFragment = WiSkinFragment().apply { arguments = args }
    }
}
