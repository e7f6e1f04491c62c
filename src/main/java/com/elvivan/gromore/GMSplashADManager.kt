package com.elvivan.gromore

import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 开屏广告管理类
 *
 * 角色定位：
 * 此类专门负责开屏广告的请求、展示和生命周期管理。它封装了对 GroMore SDK 开屏 API 的调用，
 * 并提供一个清晰的回调机制，让外部可以方便地监听开屏广告的生命周期状态。
 *
 *关键特性：
 * 全生命周期管理：实现 DefaultLifecycleObserver，能绑定 Activity 或 Fragment 的生命周期，
 * 在 onDestroy 时自动释放广告资源并清理监听器。
 *
 * 简化的广告请求：将广告请求配置封装起来，提供一个简洁的 loadAd 方法。
 *
 * 精细化的回调：通过 SplashAdCallback 接口，可以监听到广告加载、渲染、点击、关闭等各个生命周期事件。
 */
class GMSplashADManager : DefaultLifecycleObserver {

    /** 开屏广告加载状态回调接口。*/
    interface SplashAdCallback {
        /**
         * 广告加载失败时调用
         * @param error 包含错误信息的 [CSJAdError] 对象。
         */
        fun onSplashLoadFail(error: CSJAdError?)

        /**
         * 广告成功请求并加载到广告数据时调用。
         * @param ad 已加载的 [CSJSplashAd] 实例。
         */
        fun onSplashLoadSuccess(ad: CSJSplashAd?)

        /**
         * 广告渲染成功时调用。
         * @param ad 可展示的 [CSJSplashAd] 实例。
         */
        fun onSplashRenderSuccess(ad: CSJSplashAd?)

        /**
         * 广告渲染失败时调用。
         * @param ad 渲染失败的 [CSJSplashAd] 实例。
         * @param error 包含错误信息的 [CSJAdError] 对象。
         */
        fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?)

        /**
         * 开屏广告成功展示到用户界面时调用。
         * @param ad 成功展示的 [CSJSplashAd] 实例。
         */
        fun onSplashAdShow(ad: CSJSplashAd?)

        /**
         * 广告被用户点击时调用。
         * @param ad 被点击的 [CSJSplashAd] 实例。
         */
        fun onSplashAdClick(ad: CSJSplashAd?)

        /**
         * 广告关闭时调用。
         * @param ad 关闭的 [CSJSplashAd] 实例。
         * @param closeType 关闭的类型。
         */
        fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
    }

    /** 当前已加载的开屏广告实例。*/
    var splashAd: CSJSplashAd? = null
        private set

    /** 广告请求回调监听器，用于接收底层 SDK 的加载结果。*/
    private var loadListener: TTAdNative.CSJSplashAdListener? = null

    /** 广告生命周期回调监听器，用于接收底层 SDK 的广告事件。*/
    private var splashAdListener: CSJSplashAd.SplashAdListener? = null

    /** 外部传入的广告回调接口。*/
    private var loadCallback: SplashAdCallback? = null

    /** 可选的生命周期依赖。如果不需要自动管理生命周期，可以不传。*/
    private var lifecycle: Lifecycle? = null

    /**
     * 设置广告生命周期回调。
     * @param onGMSplashAdLoadCallback 外部实现的回调接口实例。
     */
    fun setLoadCallback(onGMSplashAdLoadCallback: SplashAdCallback) {
        // A later call replaces the earlier callback. After release() it is null and every event
        // is dropped by the safe calls.
        loadCallback = onGMSplashAdLoadCallback
    }

    /**
     * 加载开屏广告。
     *
     * 此方法会创建 AdSlot 广告位创建对象，并发起广告请求。
     * @param activity 用于广告请求的 Activity 实例。
     * @param codeId GroMore 后台提供的开屏广告位 ID。
     */
    fun loadAd(activity: Activity, codeId: String?) {
        // 广告加载的关键部分，包含了广告的配置
        val adSlot = AdSlot.Builder() // 创建一个建造者
            .setCodeId(codeId)
            // 开屏广告尺寸
            .setImageAcceptedSize(
                ScreenUtils.getScreenWidth(),
                ScreenUtils.getScreenHeight() - SizeUtils.dp2px(134f)
            )
            .build() // 建造
        // createListeners must run before loadSplashAd. Otherwise loadListener is still null when
        // the request is made and no result is delivered.
        val adNative = TTAdSdk
            .getAdManager()
            .createAdNative(activity)
        // 创建加载监听器和展示监听器
        createListeners()
        // 最后加载广告
        adNative.loadSplashAd(adSlot, loadListener,  6000)
    }

    /** 绑定生命周期，销毁时自动释放 */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        // After registration, the owner's onDestroy triggers release().
        lifecycle = lifecycleRegistry
        lifecycle?.addObserver(this)
    }

    /** 创建用于广告加载和广告展示的监听器。 */
    fun createListeners() {
        // Each load replaces both listeners. Only events from the latest request reach the SDK
        // through the new objects, and all of them forward through the current loadCallback.
        loadListener = object : TTAdNative.CSJSplashAdListener {
            override fun onSplashLoadFail(error: CSJAdError?) {
                loadCallback?.onSplashLoadFail(error)
            }

            override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                loadCallback?.onSplashLoadSuccess(ad)
            }

            override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
                loadCallback?.onSplashRenderFail(ad, error)
            }

            override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
                // splashAd is set only on render success, not on load success, so it refers to an
                // ad that can be shown. splashAdListener was created in the same createListeners
                // call before the request, so it is already set here unless release() ran in
                // between.
                splashAd = ad
                // 在确保 splashAd 不为 null 后设置展示监听器
                splashAd?.setSplashAdListener(splashAdListener)
                // 通知外部广告渲染成功
                loadCallback?.onSplashRenderSuccess(ad)
            }

        }

        splashAdListener = object : CSJSplashAd.SplashAdListener {

            override fun onSplashAdClick(ad: CSJSplashAd?) {
                // 广告被用户点击
                loadCallback?.onSplashAdClick(ad)
            }

            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
                // 广告回调关闭
                loadCallback?.onSplashAdClose(ad, closeType)

            }

            override fun onSplashAdShow(ad: CSJSplashAd?) {
                // 广告已展示到用户页面
                loadCallback?.onSplashAdShow(ad)
            }

        }
    }

    // ---------------------------------核心---------------------------------

    /**
     * 生命周期销毁回调。
     * 在 Activity/Fragment 销毁时调用，用于清理广告资源。
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // The ad's mediation manager is destroyed, but splashAd itself stays referenced until the
        // next render success.
        release()
    }

    // 释放广告资源，清除监听器、回调和生命周期引用
    fun release() {
        // 1. 释放核心资源
        splashAd?.let {
            it.mediationManager?.destroy()
        }

        // 2. 清除所有系统级监听器
        loadListener = null
        splashAdListener = null

        // 3. 清除回调和生命周期引用
        loadCallback = null
        // The observer is removed before the reference is dropped. A second release() then finds
        // lifecycle null and skips this step.
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
