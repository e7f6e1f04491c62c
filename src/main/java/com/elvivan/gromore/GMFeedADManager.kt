/*
 * Requests one feed ad through TTAdSdk, renders it, and forwards the results to the caller's
 * listener. loadAd keeps the first ad returned in feedAd and passes it to onFeedAdLoaded. renderAd
 * attaches the render and dislike callbacks and then calls render. The SDK's click, show,
 * dislike-show and cancel events are ignored. After bindLifecycle, the owner's onDestroy calls
 * release, which destroys the ad and clears all fields.
 */
package com.elvivan.gromore

import android.app.Activity
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener

/**
 * 信息流广告管理类：请求一条信息流广告、渲染、“不感兴趣”回调；绑定生命周期后在 onDestroy 时释放。
 */
class GMFeedADManager : DefaultLifecycleObserver {

    /**
     * onError reports both load failures and render failures, so the caller cannot tell from the
     * call alone which step failed.
     */
    interface FeedAdListener {
        fun onFeedAdLoaded(feedAD: TTFeedAd)

        fun onError(p0: Int, p1: String?)

        fun onRenderSuccess(p0: View?, width: Float, height: Float, p1: Boolean)
    }

    interface DislikeCallback {
        fun onSelected(p0: Int, p1: String?, p2: Boolean)
    }

    private var feedAd: TTFeedAd? = null
    private var feedAdListener: FeedAdListener? = null
    private var dislikeCallback: DislikeCallback? = null
    private var lifecycle: Lifecycle? = null

    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    fun setFeedAdListener(listener: FeedAdListener) {
        feedAdListener = listener
    }

    fun setDislikeCallback(callback: DislikeCallback) {
        dislikeCallback = callback
    }

    fun getFeedAd(): TTFeedAd? = feedAd

    /** Requests one feed ad of the given width (px, height adaptive) for the ad unit codeId. */
    fun loadAd(activity: Activity, codeId: String?, width: Int) {
        // A height of 0 leaves the height open; for example, a width of 720 asks for a 720-wide ad
        // of any height. Only one ad is requested.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, 0)
            .setAdCount(1)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(adSlot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                feedAdListener?.onError(code, message)
            }

            override fun onFeedAdLoad(ads: MutableList<TTFeedAd>?) {
                val ad = ads?.firstOrNull()
                // An empty or null result is reported as onError(-1, "no ad").
                if (ad == null) {
                    feedAdListener?.onError(-1, "no ad")
                    return
                }
                feedAd = ad
                feedAdListener?.onFeedAdLoaded(ad)
            }
        })
    }

    /** Renders the loaded ad; the result comes to onRenderSuccess or onError. */
    fun renderAd(activity: Activity) {
        val ad = feedAd ?: return
        ad.setExpressRenderListener(object : MediationExpressRenderListener {
            // A render failure is passed to onError with the SDK's code and message in that order.
            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                feedAdListener?.onError(code, msg)
            }

            // Click and show events from the SDK are dropped here.
            override fun onAdClick() {}

            override fun onAdShow() {}

            override fun onRenderSuccess(view: View?, width: Float, height: Float, isExpress: Boolean) {
                feedAdListener?.onRenderSuccess(view, width, height, isExpress)
            }
        })
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {}

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dislikeCallback?.onSelected(position, value, enforce)
            }

            override fun onCancel() {}
        })
        // Render is called only after the listeners are set; without a loaded feedAd, renderAd
        // returned earlier and nothing fires.
        ad.render()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * Clearing every field makes a repeat call do nothing beyond reassigning nulls.
     */
    fun release() {
        feedAd?.destroy()
        feedAd = null
        feedAdListener = null
        dislikeCallback = null
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
