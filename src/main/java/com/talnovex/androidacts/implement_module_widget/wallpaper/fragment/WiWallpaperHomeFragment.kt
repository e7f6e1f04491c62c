/*
 * Shows wallpaper categories as tabs over a ViewPager2, with one WiWallpaperChildFragment per tab.
 * initView sets the click listener on the network-error container and attaches an empty pager
 * adapter. initData passes the "type" argument to the presenter, which answers through
 * onTabsLoaded or onError. onError shows the error container, and tapping it either shows a
 * failure message when offline or hides the container and repeats initData.
 */
package com.talnovex.androidacts.implement_module_widget.wallpaper.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWallpaperHomeBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import contract.TabsView
import ext.ViewExtensions
import dagger.hilt.android.AndroidEntryPoint
import me.charity.core.adapter.InnerPagerState2Adapter
import presenter.HomePresenter
import tab.ListCallback

@AndroidEntryPoint
@Route(path = "/widget/fragment/WiWallpaperHomeFragment")
class WiWallpaperHomeFragment :
    Hilt_WiWallpaperHomeFragment<WiFragmentWallpaperHomeBinding, TabsView.WidgetCallback, HomePresenter>(),
    TabsView.WidgetCallback,
    View.OnClickListener {

    private var pagerAdapter: InnerPagerState2Adapter? = null

    /**
     * Called by the presenter with the loaded categories.
     */
    override fun onTabsLoaded(itemTabList: MutableList<WiItemTabInfo>) {
        setupTabs(itemTabList)
    }

    private fun retryLoad() {
        // Hides the error container before reloading, so it reappears only if onError fires again.
        ViewExtensions.setVisible(mBinding.NetContainer.NetContainer, false)
        initData()
    }

    private fun setupTabs(list: MutableList<WiItemTabInfo>?) {
        // A null or empty result leaves the pager and tab bar as they are.
        if (list == null || list.isEmpty()) {
            return
        }
        val tabInfos = ArrayList<ListCallback>()
        for (i in list.indices) {
            // Each copy keeps only name and id, and that is all the tab bar receives.
            val item = WiItemTabInfo().apply {
                name = list[i].name
                id = list[i].id
            }
            tabInfos.add(item)
        }
        // ViewPager2 rejects a limit of 0, so a single tab still needs at least 1
        mBinding.viewPagerHome.offscreenPageLimit = maxOf(tabInfos.size - 1, 1)

        val fragments = ArrayList<Fragment>()
        for (i in tabInfos.indices) {
            // Each child gets its tab's id and this fragment's "type" argument, or "fromWallPaper"
            // when that argument is missing.
            fragments.add(
                WiWallpaperChildFragment.newInstance(
                    bundleOf(
                        "id" to list[i].id,
                        "type" to (arguments?.getString("type") ?: "fromWallPaper")
                    )
                )
            )
        }
        // Relies on setupPager in initView having created pagerAdapter, because with a null
        // adapter the ?. skips setting the fragments.
        pagerAdapter?.setFragments(fragments)
        if (tabInfos.isNotEmpty()) {
            mBinding.tabLayout.bindPager(mBinding.viewPagerHome, tabInfos)
        }
    }

    override fun onError(throwable: Throwable) {
        ViewExtensions.setVisible(mBinding.NetContainer.NetContainer, true)
    }

    private fun setupPager() {
        // Starts with no fragments, which setupTabs adds once the tabs arrive.
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPagerHome.apply {
            adapter = pagerAdapter
            currentItem = 0
        }
    }

    override fun initData() {
        // type can be null when no argument was passed, and it is handed to the presenter as it
        // is.
        val type = arguments?.getString("type")
        presenter.initData(type)
    }

    override fun initView() {
        super.initView()
        mBinding.NetContainer.NetContainer.setOnClickListener(this)
        setupPager()
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            mBinding.NetContainer.NetContainer.id -> {
                // Retries only while a network connection is reported, and otherwise leaves the
                // error container visible.
                if (!NetworkUtils.isConnected()) {
                    showFailed("请连接网络")
                } else {
                    retryLoad()
                }
            }
        }
    }

    companion object {

        fun newInstance(args: Bundle?): WiWallpaperHomeFragment {
            val fragment = WiWallpaperHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }


}
