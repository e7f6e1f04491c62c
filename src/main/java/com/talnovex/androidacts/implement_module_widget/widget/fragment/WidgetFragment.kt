package com.talnovex.androidacts.implement_module_widget.widget.fragment

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.SizeUtils
import com.gyf.immersionbar.OSUtils
import com.talnovex.androidacts.implement_module_widget.R
import com.talnovex.androidacts.implement_module_widget.databinding.WiFragmentWidgetBinding
import com.talnovex.androidacts.implement_module_widget.widget.adapter.WiOptionTabAdapter
import com.talnovex.androidacts.implement_module_widget.widget.entity.SlidingTabImgInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiBannerInfo
import com.talnovex.androidacts.implement_module_widget.widget.entity.WiHeadInfo
import widget.contract.WidgetHeadContract
import app.core.AppSettings
import app.core.DeepLinkRouter
import core.AppVersion as VersionChecker
import ext.ListCallback
import router.RouterUtils
import ext.setGone
import ext.setVisible
import home.GuideDialog
import app.home.LogUtils
import home.ViewStyler
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent
import provider.MessageReadProvider
import com.blankj.utilcode.util.StringUtils
import tab.ListCallback as TabEntity
import tab.TabSelectListener
import toast.Toast2

@AndroidEntryPoint
@Route(path = "/widget/fragment/WidgetFragment")
class WidgetFragment :
    Hilt_WidgetFragment<WiFragmentWidgetBinding, WidgetHeadContract.HeadView, MessageReadProvider>(),
    WidgetHeadContract.HeadView, View.OnClickListener {

    private var pagerAdapter: InnerPagerState2Adapter? = null
    private var optionTabAdapter: WiOptionTabAdapter? = null

    private var tabInfos: MutableList<TabEntity> = mutableListOf()

    companion object {
        fun newInstance(args: Bundle?): WidgetFragment {
            val fragment = WidgetFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private fun onTabSelected(position: Int) {
        // 检查标签信息是否有效
        if (tabInfos.isEmpty()) {
            return
        }
        for (i in tabInfos.indices) {
            if (position == i) {
                // Every entry in tabInfos is added by setTabs as a SlidingTabImgInfo, so this cast
                // holds.
                val slidingTabImgInfo = tabInfos[i] as SlidingTabImgInfo
                // Only a tab showing a dot is marked read; if the call fails the dot stays.
                if (!slidingTabImgInfo.isShowDot) {
                    return
                }
                presenter.markAsRead(slidingTabImgInfo.id, object : MessageReadProvider.ResultCallback {
                        override fun onSuccess() {
                            // 处理已读状态
                            mBinding.tabLayout.hideMsg(position)
                        }

                        override fun onError() {

                        }

                    })
            }
        }
    }

    /**
     * 根据ROM类型和版本号判断是否显示指南
     */
    private fun showGuideIfNeeded() {
        ViewStyler.applyStyle(
            mBinding.headerBackground,
            mBinding.headerBar,
            mBinding.headerTitle
        )

        val currentVersionName = VersionChecker.currentVersion()
        if (!StringUtils.isEmpty(LogUtils.getLastVersion())) {
            val compare = VersionChecker.compare(
                VersionChecker.parse(currentVersionName),
                VersionChecker.parse(LogUtils.getLastVersion())
            )
            // The counter grows only while the stored version matches the current one; any other
            // version resets it to 0.
            if (compare == 0) {
                LogUtils.counter++
            } else {
                LogUtils.counter = 0
            }
        } else {
            // With no stored version, the current one is saved and this run counts as a first
            // showing.
            AppSettings.saveVersion(currentVersionName.toString())
            LogUtils.counter++
        }

        // The guide shows only while the counter is at most 2 and one of the three ROM checks
        // passes, one of them being MIUI.
        if (LogUtils.counter <= 2 && (RomUtils.isVivo() || RomUtils.isOppo() || OSUtils.isMIUI())) {
            GuideDialog.show(requireContext(), activity?.supportFragmentManager)
        }
    }

    private fun requestData() {
        // The error container is hidden before reloading; showError shows it again if a request
        // fails.
        mBinding.NetContainer.NetContainer.setVisible(false)
        ListCallback.post(this, EventBusMessageEvent("biz_1006"))
        loadData()
    }

    override fun showHeadInfo(wiHeadInfo: WiHeadInfo?) {
        val bannerInfo = wiHeadInfo?.bannerInfo
        // Banners and region tabs are hidden independently, so one missing part does not hide the
        // other.
        if (wiHeadInfo == null || bannerInfo == null || bannerInfo.isEmpty()) {
            mBinding.operationView.setGone(true)
        } else {
            showBanners(bannerInfo)
        }

        val region = wiHeadInfo?.region
        if (wiHeadInfo == null || region == null || region.isEmpty()) {
            mBinding.recyclerTab.setGone(true)
        } else {
            showRegionTabs(region)
        }
    }

    override fun showTabs(slideTabInfo: MutableList<SlidingTabImgInfo>?) {
        setTabs(slideTabInfo)
    }

    private fun setTabs(slideTabInfo: MutableList<SlidingTabImgInfo>?) {
        // A null or empty list returns early and leaves the previous tabs and pages as they are.
        if (slideTabInfo == null || slideTabInfo.isEmpty()) {
            return
        }
        val fragments = mutableListOf<Fragment>()
        tabInfos.clear()
        // Fresh SlidingTabImgInfo copies are stored, and tabInfos and fragments are filled in the
        // same order, so tab i always matches page i.
        for (i in slideTabInfo.indices) {
            val slidingTabImgInfo = SlidingTabImgInfo()
            slidingTabImgInfo.title = slideTabInfo[i].title
            slidingTabImgInfo.picture = slideTabInfo[i].picture
            slidingTabImgInfo.colorValue = slideTabInfo[i].colorValue
            slidingTabImgInfo.setId(slideTabInfo[i].id)
            slidingTabImgInfo.isRead = slideTabInfo[i].isRead
            val args = bundleOf("id" to slideTabInfo[i].id)
            val fragment = WidgetListFragment.newInstance(args)
            tabInfos.add(slidingTabImgInfo)
            fragments.add(fragment)
        }
        // ViewPager2 只接受大于 0 的预加载数量
        mBinding.viewPager.offscreenPageLimit = maxOf(tabInfos.size - 1, 1)
        // If setupViewPager2 has not run yet, pagerAdapter is null and these pages are dropped.
        pagerAdapter?.setFragments(fragments)

        if (tabInfos.isNotEmpty()) {
            mBinding.tabLayout.setViewPager(mBinding.viewPager, tabInfos)
        }
        updateTabStyles()
    }

    private fun setupViewPager2() {
        pagerAdapter = InnerPagerState2Adapter(this)
        mBinding.viewPager.adapter = pagerAdapter
        mBinding.viewPager.currentItem = 0
        mBinding.tabLayout.setOnTabSelectListener(object : TabSelectListener {
            override fun onTabSelect(position: Int) {
                onTabSelected(position)
            }

            override fun onTabReselect(position: Int) {

            }

        })
    }

    private fun showBanners(bannerInfo: MutableList<WiBannerInfo>) {
        mBinding.operationView.setGone(false)
        mBinding.operationView.setData(bannerInfo)
    }

    private fun showRegionTabs(bannerInfo: MutableList<WiBannerInfo>) {
        mBinding.recyclerTab.setGone(false)
        this.optionTabAdapter?.setList(bannerInfo)

        // The click listener is set again on each call; entries with an empty routeUrl do nothing.
        this.optionTabAdapter?.setOnItemClickListener { adapter, _, position ->
                val bannerInfo = adapter.getItem(position)
                if (bannerInfo is WiBannerInfo) {
                    val url = bannerInfo.routeUrl
                    if (url != null && !StringUtils.isEmpty(url)) {
                        try {
                            DeepLinkRouter.jump(context, bannerInfo.routeUrl)
                        } catch (e: Exception) {
                            // A routeUrl the router cannot handle shows a message instead of
                            // crashing.
                            Toast2.show("跳转路径错误")
                        }
                    }
                }

            }

    }

    override fun showError(throwable: Throwable) {
        mBinding.NetContainer.NetContainer.setVisible(true)
    }

    fun updateTabStyles() {
        // 检查标签信息是否有效
        if (tabInfos.isEmpty()) {
            return
        }
        for (i in tabInfos.indices) {
            val slidingTabImgInfo = tabInfos[i] as SlidingTabImgInfo
            // 设置Tab的圆角
            mBinding.tabLayout.getMsgView(i).setCornerRadius(SizeUtils.dp2px(4f))
            if (slidingTabImgInfo.isShowDot) {
                mBinding.tabLayout.showDot(i)
                // Dots get a fixed offset; tabs without a dot have their badge cleared so a stale
                // one does not remain.
                mBinding.tabLayout.setMsgMargin(i, -2f, 8f)
            } else {
                mBinding.tabLayout.hideMsg(i)
            }
        }
    }

    private fun setupOptionTab() {
        this.optionTabAdapter = WiOptionTabAdapter(R.layout.wi_item_option_tab, null)
        mBinding.recyclerTab.adapter = this.optionTabAdapter
    }

    override fun loadData() {
        presenter.loadHeadInfo()
        presenter.loadTabs()
    }

    private fun bindClickListeners() {
        mBinding.btnMyWidget.setOnClickListener(this)
        mBinding.NetContainer.NetContainer.setOnClickListener(this)
    }

    override fun onInitialize() {
        super.onInitialize()
        bindClickListeners()
        setupOptionTab()
        // The option adapter and pager adapter are created here because showRegionTabs and setTabs
        // skip their work while those adapters are null.
        setupViewPager2()
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        super.messageEventBusMain(messageEvent)
        // The guide check runs only for the biz_1001 event.
        if (messageEvent.eventCode == "biz_1001") {
            showGuideIfNeeded()
        }
    }

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v == mBinding.btnMyWidget) {
            RouterUtils.navigate(this, "/widget/activity/WiMyWidgetActivity", null, false)
        } else if (v == mBinding.NetContainer.NetContainer) {
            // When the network check fails, a prompt is shown and nothing is reloaded.
            if (!NetworkUtils.isConnected()) {
                showFailed("请连接网络")
            } else {
                requestData()
            }
        }
    }
}
