/*
 * Loads and shows a rewarded video ad through TTAdSdk and relays every SDK event to one
 * RewardAdCallback. loadAd builds an AdSlot that carries the user id and token, creates fresh
 * listeners and starts the request. The load listener stores the returned ad in rewardVideoAd, and
 * showAd attaches the interaction listener and plays that ad. Call setLoadCallback and setUserInfo
 * before loadAd, and call showAd only after onRewardVideoAdLoad has stored an ad. bindLifecycle
 * makes release run on onDestroy, which destroys the ad's mediation manager and drops the
 * listeners, the callback and the lifecycle.
 */
package com.elvivan.gromore

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

// 激励视频广告管理类
class GMRewardADManager : DefaultLifecycleObserver {
    /**
     * Receives every forwarded load and playback event. While it is null, for example before
     * setLoadCallback or after release, the listeners drop events silently.
     */
    private var loadCallback: RewardAdCallback? = null

    /**
     * Other classes can read this, but only onRewardVideoAdLoad replaces it.
     */
    var rewardVideoAd: TTRewardVideoAd? = null
        private set
    private var loadListener: TTAdNative.RewardVideoAdListener? = null
    private var interactionListener: RewardAdInteractionListener? = null
    /**
     * Both stay null until setUserInfo runs, so a loadAd call made earlier sends a null user ID
     * and null extra objects.
     */
    private var userId: String? = null
    private var userToken: String? = null

    private var lifecycle: Lifecycle? = null

    fun setLoadCallback(callback: RewardAdCallback) {
        loadCallback = callback
    }

    /**
     * The numeric id is stored as its decimal string, so 42L becomes "42" for AdSlot.setUserID.
     */
    fun setUserInfo(userId: Long, userToken: String) {
        this.userId = userId.toString()
        this.userToken = userToken
    }

    fun loadAd(activity: Activity, codeId: String?) {
        // The same userToken is passed under each of the three mediation channel keys.
        val slot = AdSlot.Builder()
            .setCodeId(codeId)
            .setOrientation(1) // 激励视频播放时屏幕的方向。
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setExtraObject("pangle", userToken)
                    .setExtraObject("gdt", userToken)
                    .setExtraObject("baidu", userToken)
                    .build()
            ) // 向各聚合渠道透传 userToken
            .setUserID(userId)
            .build()

        // createListeners runs on every load, so each request gets new listener objects and
        // earlier ones are replaced.
        val adNative = TTAdSdk.getAdManager().createAdNative(activity)
        // 创建事件监听器
        createListeners()
        // 调用穿山甲的加载广告API
        adNative.loadRewardVideoAd(slot, loadListener)
    }


    /**
     * Does nothing if no ad has loaded. After release, interactionListener is null, so playback
     * events would not reach any callback.
     */
    fun showAd(activity: Activity) {
        rewardVideoAd?.let { ad ->
            ad.setRewardAdInteractionListener(interactionListener) // 设置监听器
            ad.showRewardVideoAd(activity) // 展示广告
        }
    }

    /**
     * Stored so release can unregister this observer later.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        this.lifecycle = lifecycleRegistry
        lifecycle?.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Can be called directly or through onDestroy. The stored ad's mediation manager is destroyed
     * before the listeners and callback are cleared.
     */
    fun release() {
        // 1. 释放核心资源
        rewardVideoAd?.let {
            it.mediationManager?.destroy()
        }

        // 2. 清除所有系统级监听器
        loadListener = null
        interactionListener = null

        // 3. 清除回调和生命周期引用
        loadCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }

    fun createListeners() {
        loadListener = object : TTAdNative.RewardVideoAdListener {
            override fun onError(code: Int, message: String?) {
                loadCallback?.onError(code, message) // 直接转发 SDK 的错误码和消息
            }

            override fun onRewardVideoAdLoad(ad: TTRewardVideoAd?) {
                val previousAd = this@GMRewardADManager.rewardVideoAd
                // Uses an identity check, so a repeated delivery of the same instance is kept. A
                // different instance makes the previous ad's mediation manager be destroyed first,
                // leaving one live ad at a time.
                if (previousAd !== ad) previousAd?.mediationManager?.destroy()
                this@GMRewardADManager.rewardVideoAd = ad
                loadCallback?.onRewardVideoAdLoad(ad)
            }

            override fun onRewardVideoCached(ad: TTRewardVideoAd?) {
                loadCallback?.onRewardVideoCached(ad)
            }

            // The newer overload that receives the ad does the forwarding, so this overload is
            // left empty.
            @Deprecated("Deprecated in Java")
            override fun onRewardVideoCached() {
                // 已废弃，不实现
            }
        }
        
        interactionListener = object : RewardAdInteractionListener {
            override fun onAdShow() {
                loadCallback?.onAdShow()
            }

            override fun onAdVideoBarClick() {
                loadCallback?.onAdVideoBarClick()
            }

            override fun onAdClose() {
                loadCallback?.onAdClose()
            }

            override fun onVideoComplete() {
                loadCallback?.onVideoComplete()
            }

            override fun onVideoError() {
                loadCallback?.onVideoError()
            }

            // This is the only path that reports reward results to the callback.
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
                loadCallback?.onRewardArrived(isRewardValid, rewardType, bundle)
            }

            override fun onSkippedVideo() {
                loadCallback?.onSkippedVideo()
            }

            // Left empty because reward results arrive through onRewardArrived.
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(
                rewardVerify: Boolean,
                rewardAmount: Int,
                rewardName: String?,
                errorCode: Int,
                errorMsg: String?
            ) {
                // 已在 onRewardArrived 中处理，此处不需要实现
            }
        }
    }

    /**
     * 激励视频广告回调接口，用于向上层传递激励视频的生命周期事件。
     */
    interface RewardAdCallback {
        /**
         * 广告请求成功时调用（广义的加载成功）。
         * @param rewardVideoAd GroMore SDK 返回的激励视频实例。
         */
        fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?)


        /**
         * 激励视频广告缓存成功时调用（即准备展示）。
         * @param rewardVideoAd GroMore SDK 返回的激励视频实例。
         */
        fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?)

        /**
         * 广告加载失败时调用。
         * @param code 错误码，指示失败的原因。
         * @param message 错误信息。
         */
        fun onError(code: Int, message: String?)


        /**
         * 广告展示成功时调用。
         */
        fun onAdShow()

        /**
         * 广告点击时调用。
         */
        fun onAdVideoBarClick()

        /**
         * 广告关闭时调用。
         */
        fun onAdClose()




        /**
         * 视频播放完成时调用。
         */
        fun onVideoComplete()

        /**
         * 视频播放失败时调用。
         */
        fun onVideoError()

        /**
         * 奖励发放时调用。
         * @param isRewardValid 是否有效激励。
         * @param rewardType 奖励类型。
         * @param bundle 奖励附加信息。
         */
        fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?)

        /**
         * 跳过视频时调用。
         */
        fun onSkippedVideo()

    }

}
