/*
 * Theme home tab. It asks the presenter for categories and builds one routed WiThemeChildFragment
 * page per category, each given its categoryId. It then binds the tab strip to the pager and the
 * category list. A load error shows the no-network panel. Tapping the panel retries only when the
 * device is connected, and the title's right view opens the mine-theme activity.
 */
package com.talnovex.androidacts.implement_module_widget.theme.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentThemeBinding
import com.talnovex.androidacts.implement_module_widget.wallpaper.entity.WiItemTabInfo
import dagger.hilt.android.AndroidEntryPoint
import ext.setVisible
import me.charity.core.adapter.InnerPagerState2Adapter
import router.RouterUtils
import router.navigate
import theme.contract.ThemeCategoryContract
import theme.presenter.ThemeCategoryPresenter

/**
 * 首页“主题”标签：后台的主题分类，每个分类一页主题列表（WiThemeChildFragment）；右上角进入“我的主题”。
 * 加载失败显示无网络面板，点击重试（没有网络时提示）。
 */
@AndroidEntryPoint
@Route(path = "/widget/fragment/WiThemeFragment")
class WiThemeFragment :
    Hilt_WiThemeFragment<WiFragmentThemeBinding, ThemeCategoryContract.View, ThemeCategoryPresenter>(),
    ThemeCategoryContract.View {

    /**
     * Created in initView and filled by showCategories.
     */
    private var pagerAdapter: InnerPagerState2Adapter? = null

    override fun initView() {
        mBinding.titleView.text = "主题"
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPager.adapter = pagerAdapter
        addOnClickListener(mBinding.noNetBinding.NetContainer, mBinding.tvRightView)
    }

    override fun loadData() {
        presenter.loadCategories()
    }

    override fun showCategories(categories: List<WiItemTabInfo>) {
        mBinding.noNetBinding.NetContainer.setVisible(false)
        // mapNotNull drops any category whose route yields no fragment.
        val fragments = categories.mapNotNull {
            RouterUtils.createFragment(this, "/widget/fragment/WiThemeChildFragment", bundleOf("categoryId" to it.id))
        }
        pagerAdapter?.setFragments(fragments)
        // Keeps every page but one off screen, never fewer than 1: 5 pages give 4, while 1 or 0
        // pages give 1.
        mBinding.viewPager.offscreenPageLimit = maxOf(fragments.size - 1, 1)
        mBinding.childLayout.setViewPager(mBinding.viewPager, categories)
    }

    override fun showError(throwable: Throwable) {
        // Only the panel is shown; pages already built stay in place.
        mBinding.noNetBinding.NetContainer.setVisible(true)
    }

    override fun onClick(v: View) {
        when (v) {
            mBinding.noNetBinding.NetContainer -> {
                // When offline, a toast appears and the panel stays; when online, the panel hides
                // and the categories reload.
                if (!NetworkUtils.isConnected()) {
                    showFailed("请连接网络")
                } else {
                    mBinding.noNetBinding.NetContainer.setVisible(false)
                    presenter.loadCategories()
                }
            }
            mBinding.tvRightView -> navigate("/widget/activity/WiThemeMineActivity")
        }
    }

    companion object {
        fun newInstance(args: Bundle?): WiThemeFragment = WiThemeFragment().apply { arguments = args }
    }
}
