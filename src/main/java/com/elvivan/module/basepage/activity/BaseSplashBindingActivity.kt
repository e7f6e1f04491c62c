/*
 * Runs the launch flow of a splash screen whose layout is supplied by subclasses. Startup waits on
 * a privacy agreement popup, then logs in through the presenter and chains its callbacks: login,
 * shortcuts, app init, then guide pages or the route list. That chain ends by opening an
 * intermediate page, loading a splash ad, or going straight on. Ad callbacks, a 10 second timeout
 * timer and a 5 second fallback timer all lead to proceedAfterSplash, which preloads ad slots and
 * routes to the service center's main page. Most of these paths act only while RESUMED, and
 * onResume and onPause re-check flags and pause or resume the timeout so steps skipped in the
 * background run later.
 */
package com.elvivan.module.basepage.activity

import preload.AdPreloader
import app.core.AppSettings.isAgreePrivacy as isPrivacyAgreed
import app.core.AppSettings.setAgreePrivacy as setPrivacyAgreed
import android.annotation.SuppressLint
import android.content.pm.ShortcutInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import androidx.annotation.MainThread
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.google.gson.reflect.TypeToken
import com.elvivan.export_module_servicecenter.bean.ADSenceConfigBean
import com.elvivan.export_module_servicecenter.provider.ADConfigProvider
import com.elvivan.gromore.GMSplashADManager
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.elvivan.lib_common_new.util.timer.CountDownTimer
import com.elvivan.lib_common_new.util.timer.CountTimer
import com.elvivan.lib_common_new.util.timer.CountTimerListener
import com.elvivan.module.auth.constant.AuthConstant
import com.elvivan.implement_module_servicecenter.widget.dialog.UserAgreementXPopup
import com.elvivan.implement_module_servicecenter.widget.dialog.UserRetainXPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import app.core.AppSettings
import config.ShortcutUtils as ShortcutHelper
import contract.SplashContract
import login.startLogin
import loginsync.LoginSyncHelper
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.bean.EventBusMessageEvent
import mvp.SplashPresenter
import router.navigate as startRoute
import registry.getMobClickAgentService
import registry.getServiceCenter
import services.initServices
import toast.toast as showToast
import ext.setVisible
import app.login.cache.UserInfoManager.isVip

/**
 * 启动页基类
 */
abstract class BaseSplashBindingActivity<VB : ViewBinding> :
    BaseMvpActivity<VB, SplashContract.View, SplashPresenter>(), SplashContract.View {

    /**
     * Set by the agreement popup's onShow callback; once true, the startup tick loop stops trying
     * to open the popup again.
     */
    private var isShowingAgreement = false
    private var reservedFlag = false
    private var spareFlag = false
    /**
     * Set when the ad fails to load or render; if that happens while not RESUMED, onResume sees
     * the flag and continues to the main page.
     */
    private var splashLoadFailed = false
    /**
     * True once a rendered ad has been placed in the splash container; onResume then starts the
     * fallback timer and hides the overlay.
     */
    private var isAdRenderSuccess = false
    /**
     * Time of the last back press that showed the exit toast, used for the two-press exit window
     * in onKeyDown.
     */
    private var lastBackPressTime = 0L
    /**
     * Set whenever a guide, VIP or route target page is opened, so that on return with ads
     * disabled onResume moves on to the main page.
     */
    private var navigatedToPage = false
    /**
     * Cleared on login success, after which onKeyDown swallows the back key silently.
     */
    var backPressEnabled = true
    /**
     * Ten second ceiling on the ad reaching show or render; on finish it proceeds only if RESUMED,
     * otherwise the splash waits for later callbacks or onResume.
     */
    private val timeoutTimer : CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000L, 1000L).also {
            it.listener = object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        proceedAfterSplash()
                    }
                }
                @SuppressLint("SetTextI18n")
                override fun onTickTime(untilFinished: Long) {}
            }
        }
    }
    /**
     * Five second timer started in onResume after an ad has rendered, so the flow still continues
     * if the close callback came while the activity was not RESUMED.
     */
    val fallbackTimer : CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000L, 1000L).also {
            it.listener = object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        proceedAfterSplash()
                    }
                }
                @SuppressLint("SetTextI18n")
                override fun onTickTime(untilFinished: Long) {LogUtils.d("baseSpalshMvponTick")}
                override fun onCancel(untilCancel: Long) {LogUtils.d("baseSpalshMvponCancel")}
            }
        }
    }
    /**
     * Created lazily on the first loadSplashConfig that enables ads; every callback that ends the
     * ad stage funnels into proceedAfterSplash, guarded by the RESUMED state.
     */
    private val adManager : GMSplashADManager by lazy {
        GMSplashADManager().apply {
            setLoadCallback(object : GMSplashADManager.SplashAdCallback {
                override fun onSplashAdClick(splashAd: CSJSplashAd?) {LogUtils.d("baseSpalshMvp", "onSplashAdClick")}
                // Both timers are cancelled first so neither can fire proceedAfterSplash a second
                // time after the close.
                override fun onSplashAdClose(splashAd: CSJSplashAd?, reason: Int) {
                    LogUtils.d("baseSpalshMvp", "onSplashAdClose")
                    timeoutTimer.cancel()
                    fallbackTimer.cancel()
                    // 广告关闭时直接跳转，不检查或隐藏覆盖层 View
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        proceedAfterSplash()
                    }
                }
                // Once the ad is on screen neither timer should cut it short; the shown eCPM is
                // reported, passing null if any link in the chain is missing.
                override fun onSplashAdShow(splashAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashAdShow")
                    timeoutTimer.cancel()
                    fallbackTimer.cancel()
                    presenter.reportSplashEcpm(adManager.splashAd?.mediationManager?.showEcpm?.ecpm)
                }

                override fun onSplashLoadSuccess(splashAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvponSplashLoadSuccess")
                }

                // Only the timeout timer is cancelled here; the flag lets onResume continue if the
                // failure arrived in the background.
                override fun onSplashLoadFail(adError: CSJAdError?) {
                    LogUtils.d("baseSpalshMvponSplashLoadFail")
                    splashLoadFailed = true
                    timeoutTimer.cancel()
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        proceedAfterSplash()
                    }
                }
                // The overlay is hidden so the ad drawn into the splash container is visible.
                override fun onSplashRenderSuccess(splashAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashRenderSuccess")
                    timeoutTimer.cancel()
                    if (adManager.splashAd != null) {
                        isAdRenderSuccess  = true
                        getOverlayContainer()?.setVisible(false)
                        adManager.splashAd!!.showSplashView(getSplashContainer())
                        // If the activity is not in front, the overlay is shown again; onResume
                        // hides it and starts the fallback timer.
                        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                            getOverlayContainer()?.setVisible(true)
                        }
                    } else {
                        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                            proceedAfterSplash()
                        }
                    }
                }

                // Handled like a load failure: the flag is set and the flow continues now if
                // RESUMED, or later in onResume.
                override fun onSplashRenderFail(splashAd: CSJSplashAd?, adError: CSJAdError?) {
                    LogUtils.d("baseSpalshMvp", "onSplashRenderFail")
                    splashLoadFailed = true
                    timeoutTimer.cancel()
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        proceedAfterSplash()
                    }
                }
            })
        }
    }
    /**
     * Recomputed by loadSplashConfig from settings, then remote config, then container
     * availability; callers read it right after to decide whether to proceed without an ad.
     */
    private var splashAdEnabled = true
    abstract fun getSplashContainer(): ViewGroup?
    abstract fun getOverlayContainer(): ViewGroup?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the agreement already accepted the popup is skipped and login starts at once.
        if (isPrivacyAgreed()) {
            presenter.login()
        } else {
            startDelayedSplash()
        }
    }

    /**
     * 启动2秒倒计时，然后弹出用户协议弹窗
     */
    private fun startDelayedSplash() {
        // The popup is requested on start and on each tick until its onShow has set
        // isShowingAgreement, then the timer is cancelled.
        val countTimer = CountTimer(lifecycle, 2000L)
        countTimer.listener = object : CountTimerListener {
            override fun onStart2(start: Long) {
                showUserAgreementXPopup()
            }
            override fun onTickTime(millisUntilFinished: Long) {
                if (isShowingAgreement) {
                    countTimer.cancel()
                } else {
                    showUserAgreementXPopup()
                }
            }
        }
        countTimer.start()
    }

    /**
     * 获取广告配置
     */
    private fun loadSplashConfig() {
        // The local setting is the default; a parsed remote config overrides both the switch
        // (status 1 means on) and the code id, and the hard-coded id stays when spaceId is null.
        splashAdEnabled = AppSettings.isSplashAdEnabled()
        var splashCodeId = "102764814"
        val adInfo = ADConfigProvider.getADSenceConfig("gromoreSplash", "spashCodeLaunch")
        if (adInfo != null) {
            val adBean = GsonUtils.fromJson(adInfo.toString(), ADSenceConfigBean::class.java)
            if (adBean != null) {
                splashAdEnabled = adBean.status == 1
                splashCodeId = adBean.spaceId ?: splashCodeId
            }
        }
        // Without both containers there is nowhere to draw the ad or overlay, so ads are turned
        // off and callers proceed directly.
        if (getOverlayContainer() == null || getSplashContainer() == null) splashAdEnabled = false
        if (!splashAdEnabled) return

        // The load runs after 1000 ms for non-VIP users and with no delay for VIP users; the
        // timeout is started in the same step so its 10 seconds cover the load.
        Handler(Looper.getMainLooper()).postDelayed({
            timeoutTimer.start()
            // If the activity left the foreground during the delay, the fresh timer is paused
            // straight away and resumed by onResume.
            if (lifecycle.currentState != Lifecycle.State.RESUMED && timeoutTimer.state == 1) {
                timeoutTimer.pause()
            }
            adManager.loadAd(this@BaseSplashBindingActivity, splashCodeId)
            LogUtils.d("baseSpalshMvp", "loadSplashAD")
        },if (isVip()) 0L else 1000L)
    }

    @MainThread
    open fun showUserAgreementXPopup() {
        // Back press and outside touches cannot dismiss the popup, so the user must choose;
        // agreeing initialises SDKs, declining opens the retain popup.
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    isShowingAgreement = true
                }
            })
            .asCustom(UserAgreementXPopup(this).apply {
                setOnAgreementClickListener {
                    startAgreementActivity(it)
                }
                setOnXPopupClickListener { agreed ->
                    if (agreed) {
                        initSDKs()
                    } else {
                        showRetainXPopup()
                    }
                }
            })
            .show()
     }

    @MainThread
    private fun showRetainXPopup() {
        XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(UserRetainXPopup(this).apply {
                // Agreeing in the retain popup takes the same path as agreeing in the first popup.
                setOnAgreementClickListener {
                    initSDKs()
                }
            })
            .show()
    }

    @MainThread
    private fun startAgreementActivity(type: Int) {
        startRoute("/servicecenter/entrance/AgreementActivity", bundleOf("type" to type))
    }

    open fun initSDKs() {
        // The agreement is stored before SDK setup and login, so later launches take the direct
        // login branch in onCreate.
        setPrivacyAgreed(true)
        getServiceCenter(this)?.initSdk(application)
        initServices(application)
        presenter.login()
    }

    /**
     * Reached through presenter.checkAppInit after shortcuts; guide pages take precedence over the
     * normal route when the setting asks for them.
     */
    override fun onAppInit(isInit:Boolean) {
        AppSettings.setAppInit(isInit)
        if (AppSettings.showGuidePage) {
            presenter.loadGuidePages()
        } else {
            routeAfterSplash()
        }
    }

    /**
     * With shortcuts enabled, shortcuts are rebuilt from the stored list and the route list
     * decides the next step; otherwise shortcuts are removed and only the splash ad config is
     * checked.
     */
    fun routeAfterSplash() {
        if (AppSettings.isShortcutEnabled()) {
            ShortcutHelper.removeShortcuts(this)
            ShortcutHelper.addShortcuts(this, ShortcutHelper.getShortcutList())
            presenter.loadRouteList()
        } else {
            ShortcutHelper.removeShortcuts(this)
            loadSplashConfig()
            if (!splashAdEnabled) proceedAfterSplash()
        }

    }
    /**
     * Runs from the view callback or the login event; loadShortcuts starts the chain that leads to
     * onAppInit.
     */
    override fun onLoginSuccess() {
        backPressEnabled = false
        presenter.loadUserInfo()
        presenter.loadAppConfig()
        presenter.loadAdConfig()
        LoginSyncHelper.sync(this)
        loadShortcuts()
    }

    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        when (messageEvent.eventCode) {
            "EventLogin_1" -> {
                // 登录成功，拉取初始化数据
                onLoginSuccess()
            }
        }
    }

    /**
     * Common exit of the splash: ad slots are preloaded before the main page is opened.
     */
    private fun proceedAfterSplash() {
        loadInterstitialConfig()
        openServiceCenterEntry()
    }

    private fun loadInterstitialConfig() {
        val adPreloader = AdPreloader()
        if (!AppSettings.adSlotInterstitialFull.isNullOrEmpty()) {
            // Each non-empty setting is parsed as a JSON string array, for example ["a","b"] gives
            // a list of two slot ids; empty or null settings are skipped.
            val adSlotInterstitialFullList = GsonUtils.fromJson<List<String>>(
                AppSettings.adSlotInterstitialFull,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setInterstitialFullList(adSlotInterstitialFullList)
        }
        if (!AppSettings.adSlotHorizontalNative.isNullOrEmpty()) {
            val adSlotHorizontalNativeList = GsonUtils.fromJson<List<String>>(
                AppSettings.adSlotHorizontalNative,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setHorizontalNativeList(adSlotHorizontalNativeList)
        }
        if (!AppSettings.adSlotVerticalNative.isNullOrEmpty()) {
            val adSlotVerticalNativeList = GsonUtils.fromJson<List<String>>(
                AppSettings.adSlotVerticalNative,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setVerticalNativeList(adSlotVerticalNativeList)
        }
        adPreloader.preload(this, AppSettings.adPreloadPrimaryConfig, AppSettings.adPreloadSecondaryConfig)
    }

    /**
     * Requires the service center to be present, since the non-null assertion throws otherwise.
     */
    open fun openServiceCenterEntry() {
        val center = getServiceCenter(this)!!
        startRoute(center.getMainPagePath(), null, true)
    }

    /**
     * Reports the "home.enter" event when the analytics service is available, before finishing.
     */
    override fun finish() {
        getMobClickAgentService(this)?.onEventObject(this, "home.enter")
        super.finish()
    }

    override fun onGuidePages(guidePageList: MutableList<ReloadingBean>?) {
        // Cleared first so guide pages appear only once, even when the list comes back empty.
        AppSettings.showGuidePage = false
        if (guidePageList.isNullOrEmpty()) {
            routeAfterSplash()
        } else {
            loadSplashConfig()
            val finalList = if (AppSettings.isShowFaceFunction()) {
                guidePageList
            } else {
                // Face-related entries are dropped when that feature is off; if that empties the
                // list, the unfiltered list is passed on.
                guidePageList.filter {
                    !AuthConstant.isFace(it.functionId)
                } as ArrayList<ReloadingBean>
            }
            navigatedToPage = true
            startRoute(
                "/servicecenter/entrance/GuidePageActivity",
                bundleOf(
                    Pair(
                        "guidePageList",
                        if (finalList.isNullOrEmpty()) guidePageList else finalList
                    )
                )
            )
        }
    }
    /**
     * The stored shortcut list is replaced only by a non-empty result, so an empty or null reply
     * keeps the previous entries; app init is checked either way.
     */
    override fun onShortcuts(list: MutableList<ShortcutInfo>?) {
        if (!list.isNullOrEmpty()) {
            if (ShortcutHelper.getShortcutList().isNotEmpty()) {
                ShortcutHelper.getShortcutList().clear()
            }
            ShortcutHelper.getShortcutList().addAll(list)
        }
        presenter.checkAppInit()
    }

    /**
     * Only the first entry is used: with no route path, non-VIP users go to the VIP page; with a
     * path, non-VIP users jump to it; VIP users and empty lists fall through to the ad or the main
     * page.
     */
    override fun onRouteList(pageList: MutableList<ReloadingBean>?) {
        loadSplashConfig()
        if (pageList.isNullOrEmpty()) {
            if (!splashAdEnabled) proceedAfterSplash()
        } else {
            if (pageList[0].realRoutePath.isNullOrEmpty()) {
                if (isVip().not()) {
                    navigatedToPage = true
                    val center = getServiceCenter(this)!!
                    startRoute(center.getVipPagePath(), bundleOf("orderFrom" to "splash_page"))
                } else {
                    if (!splashAdEnabled) proceedAfterSplash()
                }
            } else {
                if (isVip().not()) {
                    // 跳转到目标页面
                    navigatedToPage = true
                    pageList[0].jumpToAnyWhereWithRoute(this, bundleOf("orderFrom" to "splash_page"))
                } else {
                    if (!splashAdEnabled) proceedAfterSplash()
                }
            }
        }
    }
    override fun onNeedLogin() {
        startLogin(this)
    }

    /**
     * Inverts whatever the base class returns by default, here and for the event bus below.
     */
    override fun isCreateBaseTitleBar(): Boolean = !super.isCreateBaseTitleBar()

    override fun isRegisterEventBus(): Boolean = !super.isRegisterEventBus()

    override fun onResume() {
        super.onResume()
        if (isAdRenderSuccess) {
            LogUtils.d("baseSpalshMvp", "onResume")
            fallbackTimer.start()
            getOverlayContainer()?.setVisible(false)
        }
        // 状态 2：计时已暂停
        if (timeoutTimer.state == 2) {
            timeoutTimer.resume()
        }
        // Continues when an ad failed while in the background, or when returning from an opened
        // page with ads disabled.
        if (splashLoadFailed || (!splashAdEnabled && navigatedToPage)) {
            proceedAfterSplash()
        }
    }

    override fun onPause() {
        super.onPause()
        // 状态 1：正在计时
        if (timeoutTimer.state == 1) {
            timeoutTimer.pause()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressEnabled) {
                return true
            }
            val currentTime = System.currentTimeMillis()
            // Presses more than 2000 ms apart only show the toast; for example presses at 10000
            // and 11500 ms exit, while 10000 and 12500 show the toast again.
            if (currentTime - lastBackPressTime > 2000L) {
                lastBackPressTime = currentTime
                "再按一次退出应用".showToast()
            } else {
                AppUtils.exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun isAgreementAccepted(): Boolean = isPrivacyAgreed()

    /**
     * API 25 and above load launcher shortcuts first, and onShortcuts then calls checkAppInit;
     * older versions go straight to checkAppInit.
     */
    fun loadShortcuts() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1)
            presenter.loadShortcuts()
        else
            presenter.checkAppInit()
    }

    override fun initData() {}

}
