/*
 * Hosts four tab fragments in a ViewPager that only the tab bar can change, and reacts to tab
 * clicks, event bus messages, deep links and lifecycle callbacks. onCreate runs a fixed setup
 * sequence: status bar, update check, deep-link callback, pager, floating-view guide, launch
 * intent, presenter start and ad helper. The fields currentTab and fragments are shared by tab
 * clicks, both floating-view checks and back handling, and the last tab (index 3) never keeps the
 * floating view. onPause, onResume and the ad listener share wasPaused and adClosed to decide
 * whether an ad is requested when the activity returns.
 */
package com.talnovex.androidacts.implement_module_widget.main.activity

import manager.AdHelper
import ad.floating.FloatingViewManager
import ad.floating.GuideDialogs
import ad.floating.UpgradeCallback
import ad.floating.UpgradeDialogManager
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.FileUtils
import com.gyf.immersionbar.ImmersionBar
import com.talnovex.androidacts.export_module_widget.bean.AppUpdate
import com.talnovex.androidacts.implement_module_widget.databinding.WiActivityMainBinding
import com.talnovex.androidacts.implement_module_widget.main.helper.WidgetUpdateHelper
import com.talnovex.androidacts.implement_module_widget.mine.fragment.WiMineFragment
import com.talnovex.androidacts.implement_module_widget.theme.fragment.WiThemeFragment
import com.talnovex.androidacts.implement_module_widget.wallpaper.fragment.WiWallPaperFragment
import com.talnovex.androidacts.implement_module_widget.widget.fragment.WidgetFragment
import com.talnovex.androidacts.lib_biz.R
import com.talnovex.androidacts.lib_biz.bean.BizMemberBean
import com.talnovex.androidacts.lib_biz.bean.JumpEntity
import com.talnovex.androidacts.lib_biz.widget.dialog.AppUpgradeDialogFragment
import contract.MainContract
import detector.DetectorManager
import event.postEvent
import presenter.ListCallback
import service.AdConfig
import app.core.AppSettings
import app.core.AppUpdateListener as AppUpgradeListener
import app.core.DeepLinkRouter
import app.core.Navigator
import tabbar.OnTabItemClickListener
import vip.VipChecker
import me.charity.core.adapter.InnerPagerState2Adapter
import me.charity.core.bean.EventBusMessageEvent
import app.analytics.AnalyticsEvents
import com.elvivan.lib_common_new.track.MainActivityTrack

/**
 * Registered under this route path so other modules can open the activity by path instead of by
 * class.
 */
@Route(
    path = "/widget/activity/WiMainActivity"
)
@AndroidEntryPoint
class WiMainActivity : Hilt_WiMainActivity<WiActivityMainBinding, MainContract.View, ListCallback>(),
    MainContract.View, OnTabItemClickListener {

    /**
     * Selected tab, 0 to 3 in createFragments order; it indexes TAB_PAGE_NAMES and builds the
     * "f<index>" tag used to look up the shown fragment.
     */
    private var currentTab = 0
    /**
     * Created in onCreate on the main looper; it only schedules the reset of backPressedOnce, and
     * onDestroy clears its queue.
     */
    private var handler: Handler? = null
    /**
     * Stays null until createFragments runs; its size gives the last tab index that the
     * floating-view checks compare against.
     */
    private var fragments: MutableList<Fragment>? =null
    /**
     * Set by the first back press on tab 0; a second press while it is still true exits the app.
     */
    private var backPressedOnce: Boolean = false
    /**
     * Set by the first onPause and never cleared, so the first onResume after creation never
     * requests an ad.
     */
    private var wasPaused: Boolean = false
    /**
     * Cleared on every onPause and set by any of the ad listener callbacks, so an ad that closed
     * between a pause and the next resume suppresses the next request.
     */
    private var adClosed: Boolean = false
    /**
     * Null until initAdHelper runs; showAd reaches it only through safe calls.
     */
    private var adHelper: AdHelper? = null
    /**
     * Holds the exact callback this instance installed, so onDestroy can tell whether
     * DeepLinkRouter.callback still belongs to it.
     */
    private var jumpCallback: DeepLinkRouter.JumpCallback? = null

    /**
     * Called for the launch intent and for each new intent; it passes the intent's data URI to
     * DeepLinkRouter as a string and does nothing for a null intent.
     */
    fun handleIntent(intent: Intent?) {
        if (intent == null) return
        val uri = intent.data
        DeepLinkRouter.jump(this, uri.toString())
    }

    /**
     * Builds a fresh list on each call and replaces the field. The add order fixes the tab indices
     * (0 widget, 1 theme, 2 wallpaper, 3 mine), and TAB_PAGE_NAMES, the index fallbacks and the
     * last-tab checks all depend on it.
     */
    fun createFragments(): MutableList<Fragment> {
        fragments = mutableListOf()
        val widgetFragment = WidgetFragment.newInstance(null)
        val themeFragment = WiThemeFragment.newInstance(null)
        val wallPaperFragment = WiWallPaperFragment.newInstance(null)
        val mineFragment = WiMineFragment.newInstance(null)

        fragments!!.add(widgetFragment)
        fragments!!.add(themeFragment)
        fragments!!.add(wallPaperFragment)
        fragments!!.add(mineFragment)

        return fragments!!
    }

    /**
     * Records the tab, moves the pager, logs tracking, then decides about the floating view. The
     * first three tabs re-run showFloatGuide only while a floating view is shown; the mine tab
     * removes it. For example, index 3 clears the view, and index 1 with a shown view runs the
     * permission and VIP checks again. prevIndex and animate are not read.
     */
    override fun onTabItemClick(index: Int, prevIndex: Int, animate: Boolean) {
        currentTab = index
        mBinding.viewPager.currentItem = index
        // 埋点：切到的页面为当前页（上一页记为 page_from），并记一次它的展示（<页面>_show）
        MainActivityTrack.changePage(TAB_PAGE_NAMES[index])
        MainActivityTrack.trackEvent(TAB_PAGE_NAMES[index] + "_show")

        // 使用标签查询Fragment，保证动态切换Fragment时也能找到
        val f = supportFragmentManager.findFragmentByTag("f$currentTab")

        when (f) {
            is WidgetFragment,
            is WiThemeFragment,
            is WiWallPaperFragment -> {
                if (FloatingViewManager.floatingShown) {
                    showFloatGuide()
                }
            }

            is WiMineFragment -> {
                FloatingViewManager.clearFloatingView(mBinding.floatView)
            }

            // The tagged fragment is not found until its page is created, so the decision falls
            // back to the same index mapping as createFragments.
            null -> {
                // 页面尚未创建时按下标判断
                when (currentTab) {
                    0, 1, 2 -> {
                        if (FloatingViewManager.floatingShown) {
                            showFloatGuide()
                        }
                    }

                    3 -> {
                        FloatingViewManager.clearFloatingView(mBinding.floatView)
                    }
                }
            }
        }
    }

    /**
     * offscreenPageLimit equals the item count (4), so every tab page stays alive once created.
     * Swiping is disabled, so pages change only through the tab bar listener set last.
     */
    fun setupViewPager() {
        val adapter = InnerPagerState2Adapter(this).apply {
            setFragments(createFragments())
        }
        mBinding.viewPager.apply {
            this.adapter = adapter
            offscreenPageLimit = adapter.itemCount
            isUserInputEnabled = false
            currentItem = 0
        }
        mBinding.tabBar.setOnTabItemClickListener(this)
    }

    /**
     * Runs on every onResume. When the callback reports true, the floating view is removed
     * unconditionally. When it reports false, the view is removed only for VIP users not on the
     * last tab. For example, with four fragments and currentTab 3, isMine is true and the view
     * stays; while fragments is null, isMine is false.
     */
    fun checkOverlayPermission() {
        Navigator.aysnCheckPermission(this, object : Navigator.ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result) {
                    // 弹出权限弹窗提醒用户
                    VipChecker.check(this@WiMainActivity, object : VipChecker.Callback {
                        override fun onResult(isVip: Boolean) {
                            if (isVip) {
                                // 不在最后一个tab时才移除浮窗
                                val isMine = fragments?.let { currentTab == it.size - 1 } ?: false
                                if (!isMine) {
                                    FloatingViewManager.clearFloatingView(mBinding.floatView)
                                }
                            }
                        }
                    })
                } else {
                    FloatingViewManager.clearFloatingView(mBinding.floatView)
                }
            }
        })
    }

    /**
     * Mirrors checkOverlayPermission: a floating view is added only when the callback reports
     * false, the user is not VIP and the current tab is not the last. startDelayEnabled is set
     * before the view is added. Its action opens the member page with a builder that depends on
     * which tab is current when tapped, not when the view was added.
     */
    fun showFloatGuide() {
        Navigator.aysnCheckPermission(this, object : Navigator.ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (!result) {
                    VipChecker.check(this@WiMainActivity, object : VipChecker.Callback {
                        override fun onResult(isVip: Boolean) {
                            if (!isVip) {
                                val isMine = fragments?.let { currentTab == it.size - 1 } ?: false
                                if (!isMine) {
                                    FloatingViewManager.startDelayEnabled = true
                                    FloatingViewManager.addFloatingView(
                                        this@WiMainActivity,
                                        this@WiMainActivity,
                                        mStartActivityLauncher,
                                        mBinding.floatView,
                                        object : FloatingViewManager.FloatingActionCallback {
                                            override fun onAction() {
                                                val currentFragment =
                                                    supportFragmentManager.findFragmentByTag("f$currentTab")
                                                // The fragment type is checked first and the tab
                                                // index only as a fallback, so each of the first
                                                // three tabs maps to one fixed page name and
                                                // function id.
                                                if (currentFragment is WidgetFragment) {
                                                    Navigator.openMemberPage(
                                                        this@WiMainActivity, BizMemberBean.Builder()
                                                            .setFunctionPage("组件列表页面")
                                                            .setFunction("组件列表页面")
                                                            .setFunctionId(1302L)
                                                            .build()
                                                    )
                                                } else if (currentFragment is WiThemeFragment) {
                                                    Navigator.openMemberPage(
                                                        this@WiMainActivity, BizMemberBean.Builder()
                                                            .setFunctionPage("主题页面")
                                                            .setFunction("主题页面")
                                                            .setFunctionId(1308L)
                                                            .build()
                                                    )
                                                } else if (currentFragment is WiWallPaperFragment) {
                                                    Navigator.openMemberPage(
                                                        this@WiMainActivity, BizMemberBean.Builder()
                                                            .setFunctionPage("壁纸列表页")
                                                            .setFunction("壁纸列表页")
                                                            .setFunctionId(1303L)
                                                            .build()
                                                    )
                                                } else if (currentFragment == null) {
                                                    // Used when no fragment carries the current tag;
                                                    // index 3 has no branch, so tapping there opens
                                                    // nothing.
                                                    when (currentTab) {
                                                        0 -> {
                                                            Navigator.openMemberPage(
                                                                this@WiMainActivity, BizMemberBean.Builder()
                                                                    .setFunctionPage("组件列表页面")
                                                                    .setFunction("组件列表页面")
                                                                    .setFunctionId(1302L)
                                                                    .build()
                                                            )
                                                        }

                                                        1 -> {
                                                            Navigator.openMemberPage(
                                                                this@WiMainActivity, BizMemberBean.Builder()
                                                                    .setFunctionPage("主题页面")
                                                                    .setFunction("主题页面")
                                                                    .setFunctionId(1308L)
                                                                    .build()
                                                            )
                                                        }

                                                        2 -> {
                                                            Navigator.openMemberPage(
                                                                this@WiMainActivity, BizMemberBean.Builder()
                                                                    .setFunctionPage("壁纸列表页")
                                                                    .setFunction("壁纸列表页")
                                                                    .setFunctionId(1303L)
                                                                    .build()
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    )
                                }
                            }
                        }
                    })
                }
            }
        })
    }


    /**
     * Any of the three listener callbacks marks the ad as closed, which stops onResume from
     * requesting another ad until the next onPause clears the flag.
     */
    fun initAdHelper() {
        adHelper = AdHelper(
            this, this,
            object : AdHelper.AdListener {
                override fun onAdClosed() {
                    adClosed = true
                }

                override fun onSkippedVideo() {
                    adClosed = true
                }

                override fun onVideoComplete() {
                    adClosed = true
                }
            })
    }

    /**
     * Exposes the floating-view container so callers outside this class can attach to or clear the
     * same view.
     */
    fun getFloatView(): View {
        return mBinding.floatView
    }

    fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarColor(R.color.biz_white)
            .init()
    }

    /**
     * Installs the global jump callback and remembers it for onDestroy. A blank json is ignored;
     * otherwise it is parsed into a JumpEntity and posted as "biz_1008", which messageEventBusMain
     * turns into a tab switch.
     */
    fun initListener() {
        DeepLinkRouter.callback = object : DeepLinkRouter.JumpCallback {
            override fun onJump(json: String?, path: String?, source: String?) {
                if (json.isNullOrBlank()) return
                val entity = GsonUtils.fromJson(json, JumpEntity::class.java)
                this@WiMainActivity.postEvent(EventBusMessageEvent("biz_1008", entity))
            }
        }
        jumpCallback = DeepLinkRouter.callback
    }

    fun initTracker() {
        getPresenter().start()
    }


    /**
     * Update flow: an available update opens the upgrade dialog, whose listener drives download
     * notifications. Start and finish cancel all notifications first; a progress of -1 is passed
     * when no percentage applies. An error dismisses the dialog, notifies, shows a toast and
     * deletes the downloaded package file. No update does nothing, and a failed check shows its
     * message as a toast.
     */
    fun checkUpdate() {
        UpgradeDialogManager.checkAppUpdate(this, object : UpgradeCallback {
            override fun onUpdateAvailable(upgrade: AppUpdate) {
                UpgradeDialogManager.showUpgradeDialog(upgrade, object : AppUpgradeListener {
                    override fun onStart() {
                        UpgradeDialogManager.getNotificationManager(this@WiMainActivity).cancelAll()
                        UpgradeDialogManager.showProgressNotification(this@WiMainActivity, "开始下载", -1)
                    }

                    override fun onProgress(progress: Int, current: Long) {
                        UpgradeDialogManager.showProgressNotification(this@WiMainActivity, "下载中", progress)
                    }

                    override fun onUpdateAvailable(uri: String?, app: AppUpdate?) {
                        UpgradeDialogManager.getNotificationManager(this@WiMainActivity).cancelAll()
                        AppUpgradeDialogFragment.newInstance(null).installApk(this@WiMainActivity, app)
                    }

                    override fun onError(e: Throwable?) {
                        UpgradeDialogManager.dismissDialog()
                        UpgradeDialogManager.showProgressNotification(this@WiMainActivity, "下载错误", -1)
                        ToastUtils.showShort("安装包下载错误")
                        FileUtils.delete(AppUpgradeDialogFragment.getApkPath())
                    }

                })
            }

            override fun onNoUpdate() {
            }

            override fun onFailure(error: String?) {
                ToastUtils.showShort(error)
            }
        })
    }


    /**
     * Requests an ad only when AdConfig returns info with isOpenAd true and the user is not VIP.
     * If adHelper has not been created yet, the safe call skips the request and its arguments are
     * never evaluated.
     */
    fun showAd() {
        AdConfig.getAdInfo()
            ?.let { if (it.isOpenAd) {
                VipChecker.check(this@WiMainActivity, object : VipChecker.Callback {
                    override fun onResult(isVip: Boolean) {
                        if (!isVip) {
                            adHelper?.showAd(this@WiMainActivity, adHelper?.getDuration()!!)
                        }
                    }
                })
            } }
    }


    /**
     * Both codes switch tabs by comparing the trimmed title with the tab-name string resources.
     * For "biz_1003", all four names are matched and an unknown title selects tab 0. For
     * "biz_1008", only theme and wallpaper are matched, and any other non-blank title, including
     * the widget and mine names, selects tab 0. Null data or a finishing activity returns without
     * switching.
     */
    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        when (messageEvent.eventCode) {
            "biz_1003" -> {
                messageEvent.data?.let {
                    if (isFinishing) return
                    // Only String data is handled for this code; other data types fall through
                    // without a tab change.
                    if (it is String) {
                        val title = it.trim()
                        if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_widget)) {
                            mBinding.tabBar.setCurrentTab(0)
                        } else if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_theme)) {
                            mBinding.tabBar.setCurrentTab(1)
                        } else if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_wall)) {
                            mBinding.tabBar.setCurrentTab(2)
                        } else if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_mine)) {
                            mBinding.tabBar.setCurrentTab(3)
                        } else {
                            mBinding.tabBar.setCurrentTab(0)
                        }
                    }
                } ?: return
            }

            "biz_1006" -> {
                // 此事件无需处理
            }

            "biz_1008" -> {
                messageEvent.data?.let {
                    if (it is JumpEntity) {
                        val jumpTitle = it.title
                        // A null or blank title leaves the current tab unchanged instead of
                        // defaulting to tab 0.
                        if (!jumpTitle.isNullOrBlank()) {
                            if (isFinishing) return
                            val title = jumpTitle.trim()
                            if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_theme)) {
                                mBinding.tabBar.setCurrentTab(1)
                            } else if (title == this@WiMainActivity.resources.getString(com.talnovex.androidacts.implement_module_widget.R.string.wi_tab_wall)) {
                                mBinding.tabBar.setCurrentTab(2)
                            } else {
                                mBinding.tabBar.setCurrentTab(0)
                            }
                        }
                    }
                } ?: return
            }

        }
    }

    /**
     * Back from any tab other than 0 only returns to tab 0. On tab 0, the first press shows a
     * toast and arms the flag for 2000 ms; a second press inside that window calls super and then
     * exits the app.
     */
    override fun onBackPressed() {
        // 如果当前不在第一个tab，回到第一个tab
        if (currentTab != 0) {
            mBinding.tabBar.setCurrentTab(0)
            return
        }

        // 双击退出逻辑
        if (backPressedOnce) {
            super.onBackPressed()
            AppUtils.exitApp()
            return
        }

        backPressedOnce = true
        ToastUtils.showShort("再点一次退出")

        // 使用handler延迟重置标志
        handler?.postDelayed({
            backPressedOnce = false
        }, 2000)
    }

    /**
     * The order matters. The handler exists before any back press can arm the flag. initListener
     * runs before handleIntent, so the jump callback is installed when the launch intent is
     * forwarded. setupViewPager fills fragments and the tab listener before showFloatGuide runs
     * its last-tab check. The member prompt is shown only when its check reports true.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handler = Handler(Looper.getMainLooper())
        initStatusBar()
        checkUpdate()
        initListener()
        setupViewPager()
        showFloatGuide()
        WidgetUpdateHelper(this)
        handleIntent(intent)
        AppSettings.init(AppUtils.getAppVersionName())
        GuideDialogs.showFirstGuide(supportFragmentManager)
        initTracker()
        initAdHelper()
        Navigator.checkMemberPrompt(this, object : Navigator.ResultCallback<Boolean> {
            override fun onResult(result: Boolean) {
                if (result) {
                    Navigator.showMemberPrompt(this@WiMainActivity, this@WiMainActivity)
                }
            }
        })
    }

    /**
     * Clearing the handler queue stops a pending flag reset from running after destruction. The
     * identity check leaves DeepLinkRouter.callback alone if another instance has replaced it
     * since initListener.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 移除所有待执行的任务，防止内存泄漏
        handler?.removeCallbacksAndMessages(null)
        if (DeepLinkRouter.callback === jumpCallback) {
            DeepLinkRouter.callback = null
        }
    }


    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun isCreateBaseTitleBar(): Boolean {
        return false
    }

    /**
     * An already running instance that receives a new intent routes its data the same way as the
     * launch intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * Arms the return-from-background ad check and forgets any earlier ad close.
     */
    override fun onPause() {
        super.onPause()
        wasPaused = true
        adClosed = false
    }

    /**
     * Re-checks the floating view on every resume. An ad is requested only after at least one
     * pause with no ad closed since that pause; for example, the first resume after onCreate
     * requests nothing because wasPaused is still false.
     */
    override fun onResume() {
        super.onResume()
        checkOverlayPermission()
        if (wasPaused && !adClosed) {
            showAd()
        }
    }

    /**
     * The detector runs only while the activity is started, and the matching stop is in onStop.
     */
    override fun onStart() {
        super.onStart()
        DetectorManager.getInstance().startDetector(this)
    }

    override fun onStop() {
        super.onStop()
        DetectorManager.getInstance().stopDetector()
    }
}

/** 各 tab 的埋点页面名，下标同 createFragments 的顺序；首页沿用 bindActivity 的 home */
private val TAB_PAGE_NAMES = arrayOf(AnalyticsEvents.home, "theme", "wallpaper", AnalyticsEvents.me)
