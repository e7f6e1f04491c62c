/*
 * Runs the splash screen flow: privacy consent, then presenter callbacks that pick a guide page, a
 * pay or route page, or the main page, with an optional splash ad shown before leaving. Until
 * consent is stored, a repeating timer shows the agreement popup; agreeing initialises services
 * and asks the presenter to check risk trial, which is also the first step when consent already
 * exists. After the login bus event, presenter results arrive as onConfigSwitch, onShortcutList,
 * onGuidePageList and onRouteList, and these decide where to go. Flags set by the ad callbacks,
 * two countdown timers and the lifecycle state decide when startActivityAndPreloadAds runs.
 */
package com.elvivan.module.basepage.activity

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
import aspect.AspectTrack
import com.lxj.xpopup.interfaces.SimpleCallback
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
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
import com.lxj.xpopup.core.BasePopupView
import app.core.AppSettings as CloudCommandUtils
import config.ShortcutUtils
import contract.ListCallback
import javax.inject.Inject
import app.login.OneKeyLogin
import me.charity.core.base.activity.BaseMvpActivity
import me.charity.core.bean.EventBusMessageEvent
import mvp.BasePresenter
import mvp.BaseView
import com.lxj.xpopup.XPopup
import preload.AdPreloader
import app.launch2.LaunchPresenter
import push.PushManager
import com.google.gson.reflect.TypeToken
import router.navigate as jumpToPath
import registry.ServiceCenterRegistry as ServiceManager
import services.initServices
import app.core.AppSettings
import toast.Toast2 as ToastHelper
import app.login.cache.UserInfoManager
import ext.setGone

/**
 * Subclasses supply the two view groups the splash ad needs; returning null from either turns the
 * ad off for that launch.
 */
abstract class BaseSplashMvpActivity<VB : ViewBinding, V : BaseView, P : BasePresenter<V>> :
    BaseMvpActivity<VB, ListCallback.View, LaunchPresenter>(),
    ListCallback.View {

    /**
     * Attached to this activity in onCreate and released in onDestroy, separately from
     * mvpPresenter, which drives the launch steps.
     */
    @Inject
    lateinit var mSplashPresenter: P

    /**
     * Set once the ad view has been placed in its container, so every later onResume restarts the
     * 5 second timer.
     */
    private var splashRendered = false
    private var splashAdLoaded = false
    private var popupShowing = false
    private var adShownOnce = false
    private var adLoadFailed = false
    private var lastBackPressTime = 0L
    /**
     * Set just before leaving for the guide, pay or route page, so that on return onResume can
     * move on to the main page when no ad is running.
     */
    private var launchedNextPage = false
    /**
     * Turned off on login success so the back key is swallowed while launch requests are in
     * flight.
     */
    private var backPressEnabled = true

    /**
     * Created on first use, which is the delayed block in loadSplashAd; each end state of the ad
     * (failure or close) cancels the 10 second watchdog and goes to the main page only if the
     * activity is resumed, otherwise onResume or a timer does it later.
     */
    private val adManager: GMSplashADManager by lazy {
        GMSplashADManager().apply {
            setLoadCallback(object : GMSplashADManager.SplashAdCallback {
                override fun onSplashLoadSuccess(csjAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashLoadSuccess")
                }

                override fun onSplashRenderSuccess(csjAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashRenderSuccess")
                    timer10s.cancel()
                    // If the manager has no ad object despite the render callback, the screen
                    // moves on at once when resumed.
                    if (adManager.splashAd != null) {
                        splashRendered = true
                        getSplashPlaceholder()?.setGone(false)
                        adManager.splashAd!!.showSplashView(getSplashAdContainer())
                        // When the ad renders while another page is in front, the placeholder
                        // stays hidden until onResume shows it again.
                        if (lifecycle.currentState != Lifecycle.State.RESUMED) {
                            getSplashPlaceholder()?.setGone(true)
                        }
                    } else if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                // Setting adLoadFailed lets onResume navigate later when the failure arrives while
                // the activity is not resumed.
                override fun onSplashRenderFail(csjAd: CSJSplashAd?, error: CSJAdError?) {
                    LogUtils.d("baseSpalshMvp", "onSplashRenderFail")
                    adLoadFailed = true
                    timer10s.cancel()
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                override fun onSplashLoadFail(error: CSJAdError?) {
                    LogUtils.d("baseSpalshMvp", "onSplashLoadFail")
                    adLoadFailed = true
                    timer10s.cancel()
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                // closeType is not used; any close leads to the main page when resumed.
                override fun onSplashAdClose(csjAd: CSJSplashAd?, closeType: Int) {
                    LogUtils.d("baseSpalshMvp", "onSplashAdClose")
                    timer10s.cancel()
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                override fun onSplashAdClick(csjAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashAdClick")
                }

                // Passes the eCPM of the shown ad, or null when the mediation data is missing, to
                // mvpPresenter.reportEcpm.
                override fun onSplashAdShow(csjAd: CSJSplashAd?) {
                    LogUtils.d("baseSpalshMvp", "onSplashAdShow")
                    timer10s.cancel()
                    mvpPresenter.reportEcpm(
                        adManager.splashAd?.mediationManager?.showEcpm?.ecpm
                    )
                }
            })
        }
    }

    /**
     * Started from onResume after the ad has rendered; on finish it leaves for the main page, but
     * only while resumed.
     */
    val timer5s: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 5000L, 1000L).apply {
            listener = object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    LogUtils.d("baseSpalshMvp", "onFinish", lifecycle.currentState)
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                override fun onCancel(second: Long) {
                    LogUtils.d("baseSpalshMvponCancel")
                }

                @SuppressLint("SetTextI18n")
                override fun onTickTime(second: Long) {
                    LogUtils.d("baseSpalshMvponTick")
                }
            }
        }
    }

    /**
     * Watchdog against an ad that never reports back: started when the ad load begins, paused in
     * onPause, resumed in onResume, and cancelled by any ad callback that ends waiting; after
     * 10000 ms of resumed time it goes to the main page.
     */
    private val timer10s: CountDownTimer by lazy {
        CountDownTimer(lifecycle, 10000L, 1000L).apply {
            listener = object : CountDownTimer.TimerListener {
                override fun onFinish() {
                    if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                        startActivityAndPreloadAds()
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onTickTime(second: Long) {
                }
            }
        }
    }

    /**
     * Recomputed on every loadSplashAd call from cloud settings, scene config and container
     * availability; read by the routing callbacks and onResume to decide whether to wait for the
     * ad.
     */
    private var splashAdEnabled = true

    // 启动流程相关方法
    fun startCountdown2s() {
        // The popup is shown at start and again on every tick until the popup callback has set
        // popupShowing, after which the first tick cancels the timer.
        val countTimer = CountTimer(lifecycle, 2000L)
        countTimer.setListener(object : CountTimerListener {
            override fun onStart2(cutOverTime: Long) {
                showUserAgreementXPopup()
            }

            override fun onTickTime(finishTime: Long) {
                if (popupShowing) {
                    countTimer.cancel()
                } else {
                    showUserAgreementXPopup()
                }
            }
        })
        countTimer.start()
    }

    @AspectTrack
    open fun showUserAgreementXPopup() {
        // The popup cannot be dismissed by outside touch or back, so the only way on is agreeing,
        // or declining into the retain popup.
        val builder = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .setPopupCallback(object : SimpleCallback() {
                override fun onShow(popupView: BasePopupView?) {
                    // Read by the 2 second timer in startCountdown2s to stop re-showing the popup.
                    popupShowing = true
                }
            })
        val popup = UserAgreementXPopup(this@BaseSplashMvpActivity)
        popup.setOnAgreementClickListener { type ->
            startAgreementActivity(type)
        }
        // Declining does not close the app; it opens the retain popup, whose agree button leads to
        // the same consent path.
        popup.setOnXPopupClickListener { agree ->
            if (agree) {
                onAgreePrivacy()
            } else {
                showRetainXPopup()
            }
        }
        builder.asCustom(popup).show()
    }

    @AspectTrack
    private fun startActivityAndPreloadAds() {
        // Ad preloading is kicked off before navigating, because startMainActivity finishes this
        // activity.
        preloadAds()
        startMainActivity()
    }

    @AspectTrack
    private fun startAgreementActivity(type: Int) {
        // The clicked agreement type is passed under the key "type" so the agreement page knows
        // which text to show.
        val bundle = bundleOf(
            "type" to type
        )
        jumpToPath(
            "/servicecenter/entrance/AgreementActivity",
            bundle
        )
    }

    @AspectTrack
    private fun showRetainXPopup() {
        // Same non-dismissible setup as the agreement popup; only its agreement click is handled
        // here.
        val builder = XPopup.Builder(this)
            .isDestroyOnDismiss(true)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
        val popup = UserRetainXPopup(this@BaseSplashMvpActivity)
        popup.setOnAgreementClickListener {
            onAgreePrivacy()
        }
        builder.asCustom(popup).show()
    }

    /**
     * Stores consent first, then initialises the service center and services with the application
     * context, and finally starts the same risk check that onCreate uses when consent already
     * exists.
     */
    open fun onAgreePrivacy() {
        AppSettings.setAgreePrivacy(true)
        ServiceManager.getServiceCenter(this)?.init(application)
        initServices(application)
        mvpPresenter.checkRiskTrial()
    }

    fun requestSplashPermissions() {
        // On API 25 and above the presenter loads UI config; on older versions shortcut handling
        // is skipped and banners are loaded directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            mvpPresenter.loadUiConfig()
        } else {
            mvpPresenter.loadBanners()
        }
    }

    /**
     * Decides whether a splash ad will be shown and, if so, starts loading it after a delay;
     * callers read splashAdEnabled right after this returns to decide whether to navigate
     * themselves.
     */
    fun loadSplashAd() {
        splashAdEnabled = CloudCommandUtils.isSplashAdEnabled()
        // Fallback ad space ID, used when the scene config is absent or has no spaceId.
        var splashID = "102764814"

        val activityConfig = ADConfigProvider.getADSenceConfig("gromoreSplash", "spashCodeLaunch")
        activityConfig?.let { config ->
            val adSenceConfigBean =
                GsonUtils.fromJson<ADSenceConfigBean>(config.toString(), ADSenceConfigBean::class.java)
            if (adSenceConfigBean != null) {
                // A parsed scene config overrides the cloud flag: status 1 enables the ad, any
                // other value disables it.
                splashAdEnabled = adSenceConfigBean.status == 1
                splashID = adSenceConfigBean.spaceId ?: "102764814"
            }
        }

        // Without both view groups there is nowhere to show the ad, so loading is skipped.
        if (getSplashPlaceholder() == null || getSplashAdContainer() == null) {
            splashAdEnabled = false
        }
        if (!splashAdEnabled) return

        // VIP users start loading immediately; others wait 1000 ms before the watchdog starts and
        // the ad request is sent.
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed({
            timer10s.start()
            // If the activity is already in the background when the delay ends, the watchdog is
            // paused at once so it only counts while resumed.
            if (lifecycle.currentState != Lifecycle.State.RESUMED && timer10s.state == 1) {
                timer10s.pause()
            }
            adManager.loadAd(this, splashID)
            LogUtils.d("baseSpalshMvp", "startLoadAd")
        }, if (UserInfoManager.isVip()) 0L else 1000L)
    }

    override fun onEmptyCallback() {
    }

    override fun onGuidePageList(guidePageList: List<ReloadingBean>?) {
        // Clears the flag so the next onConfigSwitch takes the shortcut path instead of loading
        // scenes again.
        CloudCommandUtils.showGuidePage = false
        if (guidePageList.isNullOrEmpty()) {
            loadShortcutsAndRoute()
            return
        }
        loadSplashAd()
        // 去除人脸相关模板
        var guidePageListFilter: ArrayList<ReloadingBean>? = null
        // Filtering only runs when the face feature is switched off; if every item is a face item
        // the filtered list is empty and the full list is passed on.
        if (CloudCommandUtils.isShowFaceFunction().not()) {
            guidePageListFilter = arrayListOf()
            for (reloadingBean in guidePageList) {
                if (AuthConstant.isFace(reloadingBean.functionId).not()) {
                    guidePageListFilter.add(reloadingBean)
                }
            }
        }
        // Marked before navigating so onResume, on return, moves on to the main page when no ad is
        // enabled.
        launchedNextPage = true
        jumpToPath(
            "/servicecenter/entrance/GuidePageActivity",
            bundleOf(
                "guidePageList" to if (guidePageListFilter.isNullOrEmpty()) guidePageList else guidePageListFilter
            )
        )
    }

    /**
     * Starts the ad load first; each branch then navigates to the main page itself only when the
     * ad is disabled, otherwise the ad callbacks or timers do it.
     */
    override fun onRouteList(routeList: List<ReloadingBean>?) {
        loadSplashAd()
        if (routeList.isNullOrEmpty()) {
            if (!splashAdEnabled) {
                startActivityAndPreloadAds()
            }
            return
        }
        // An empty real route path on the first entry sends non-VIP users to the pay page from the
        // service center; VIP users stay for the ad or go to the main page.
        if (routeList[0].realRoutePath.isNullOrEmpty()) {
            if (!UserInfoManager.isVip()) {
                launchedNextPage = true
                val serviceCenter = ServiceManager.getServiceCenter(this)!!
                jumpToPath(
                    serviceCenter.getPayPagePath(),
                    bundleOf("orderFrom" to "splash_page")
                )
            } else if (!splashAdEnabled) {
                startActivityAndPreloadAds()
            }
            return
        }
        // Only the first route is used; non-VIP users are sent there with the splash order source.
        if (!UserInfoManager.isVip()) {
            launchedNextPage = true
            routeList[0].jumpToAnyWhereWithRoute(
                this,
                bundleOf("orderFrom" to "splash_page")
            )
        } else if (!splashAdEnabled) {
            startActivityAndPreloadAds()
        }
    }

    override fun initPush() {
        PushManager.register(this)
    }

    /**
     * Records a "home.enter" event through the analytics service, when one is available, each time
     * this activity finishes.
     */
    override fun finish() {
        ServiceManager.getMobClickAgentService(this)
            ?.onEventObject(this, "home.enter")
        super.finish()
    }

    /**
     * A non-empty result replaces the shared shortcut list; a null or empty one leaves it as is;
     * banners are loaded in both cases.
     */
    override fun onShortcutList(shortcutInfos: List<ShortcutInfo>?) {
        if (!shortcutInfos.isNullOrEmpty()) {
            if (ShortcutUtils.getShortcutList().isNotEmpty()) {
                ShortcutUtils.getShortcutList().clear()
            }
            ShortcutUtils.getShortcutList().addAll(shortcutInfos)
        }
        mvpPresenter.loadBanners()
    }

    /**
     * Stores the switch, then either loads scenes for the guide page or goes straight to shortcuts
     * and routing.
     */
    override fun onConfigSwitch(enabled: Boolean) {
        CloudCommandUtils.setConfigSwitch(enabled)
        if (CloudCommandUtils.showGuidePage) {
            mvpPresenter.loadScenes()
        } else {
            loadShortcutsAndRoute()
        }
    }

    /**
     * With shortcuts enabled they are removed and re-added from the shared list before scenes are
     * loaded; otherwise they are only removed and the ad or main page follows directly.
     */
    fun loadShortcutsAndRoute() {
        if (CloudCommandUtils.isShortcutEnabled()) {
            ShortcutUtils.removeShortcuts(this)
            ShortcutUtils.addShortcuts(this, ShortcutUtils.getShortcutList())
            mvpPresenter.loadScenes()
        } else {
            ShortcutUtils.removeShortcuts(this)
            loadSplashAd()
            if (!splashAdEnabled) {
                startActivityAndPreloadAds()
            }
        }
    }

    /**
     * Each ad slot setting is a JSON array of strings; null or empty settings are skipped, and
     * preloading runs in all cases with the primary and secondary configs.
     */
    fun preloadAds() {
        val adPreloader = AdPreloader()
        if (!CloudCommandUtils.adSlotInterstitialFull.isNullOrEmpty()) {
            val adSlotInterstitialFullList = GsonUtils.fromJson<List<String>>(
                CloudCommandUtils.adSlotInterstitialFull,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setInterstitialFullList(adSlotInterstitialFullList)
        }
        if (!CloudCommandUtils.adSlotHorizontalNative.isNullOrEmpty()) {
            val adSlotHorizontalNativeList = GsonUtils.fromJson<List<String>>(
                CloudCommandUtils.adSlotHorizontalNative,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setHorizontalNativeList(adSlotHorizontalNativeList)
        }
        if (!CloudCommandUtils.adSlotVerticalNative.isNullOrEmpty()) {
            val adSlotVerticalNativeList = GsonUtils.fromJson<List<String>>(
                CloudCommandUtils.adSlotVerticalNative,
                object : TypeToken<List<String>>() {}.type
            )
            adPreloader.setVerticalNativeList(adSlotVerticalNativeList)
        }
        adPreloader.preload(
            this,
            CloudCommandUtils.adPreloadPrimaryConfig,
            CloudCommandUtils.adPreloadSecondaryConfig
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast assumes the concrete subclass implements V.
        mSplashPresenter.attachView(this as V)
        if (AppSettings.isAgreePrivacy()) {
            mvpPresenter.checkRiskTrial()
        } else {
            startCountdown2s()
        }
    }

    /**
     * Called from the login bus event; starts user info and reporting requests, then continues the
     * launch chain through requestSplashPermissions.
     */
    override fun onLoginSuccess() {
        backPressEnabled = false
        mvpPresenter.fetchUserInfo()
        mvpPresenter.reportActiveLog()
        mvpPresenter.reportInstall()
        OneKeyLogin.preLogin(this)
        requestSplashPermissions()
    }

    override fun onDestroy() {
        super.onDestroy()
        mSplashPresenter.onDestroy()
    }

    /**
     * Back is always consumed here: ignored after login, otherwise two presses within 2000 ms exit
     * the app. Example: presses at 10000 ms and 11500 ms differ by 1500, so the app exits; a
     * second press at 12500 ms differs by 2500, so the toast shows again.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!backPressEnabled) {
                return true
            }
            val current = System.currentTimeMillis()
            if (current - lastBackPressTime > 2000) {
                lastBackPressTime = current
                ToastHelper.show("再按一次退出应用")
            } else {
                AppUtils.exitApp()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Pausing only a running watchdog keeps time spent on other pages out of the 10 second limit.
     */
    override fun onPause() {
        super.onPause()
        // 1：计时中
        if (timer10s.state == 1) {
            timer10s.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // After the ad has rendered, every return to the foreground restarts the 5 second timer
        // and shows the placeholder again.
        if (splashRendered) {
            LogUtils.d("baseSpalshMvp", "onResume")
            timer5s.start()
            getSplashPlaceholder()?.setGone(false)
        }

        // 2：已暂停
        if (timer10s.state == 2) {
            timer10s.resume()
        }
        // 如果广告加载失败允许跳转 或者  无广告配置
        if (adLoadFailed || (!splashAdEnabled && launchedNextPage)) {
            // Covers navigation postponed while paused: a failed ad, or coming back from a guide,
            // pay or route page with the ad disabled.
            startActivityAndPreloadAds()
        }
    }

    /**
     * Opens the main page path from the service center and finishes this activity; open so
     * subclasses can change the target.
     */
    open fun startMainActivity() {
        val serviceCenter = ServiceManager.getServiceCenter(this)!!
        jumpToPath(serviceCenter.getMainPagePath(), finishCurrent = true)
    }

    /**
     * May return null; loadSplashAd then turns the ad off, and the ad callbacks skip changing its
     * visibility.
     */
    abstract fun getSplashPlaceholder(): ViewGroup?

    abstract fun getSplashAdContainer(): ViewGroup?

    fun isAgreementAccepted(): Boolean {
        return AppSettings.isAgreePrivacy()
    }

    /**
     * Returns the opposite of the base class default.
     */
    override fun isCreateBaseTitleBar(): Boolean {
        return !super.isCreateBaseTitleBar()
    }

    /**
     * Returns the opposite of the base class default.
     */
    override fun isRegisterEventBus(): Boolean {
        return !super.isRegisterEventBus()
    }

    /**
     * Only the "EventLogin_1" event code is handled; every other event is ignored.
     */
    override fun messageEventBusMain(messageEvent: EventBusMessageEvent) {
        if (messageEvent.eventCode == "EventLogin_1") {
            onLoginSuccess()
        }
    }
}
