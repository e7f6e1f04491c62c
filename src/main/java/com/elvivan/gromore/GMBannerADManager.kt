/*
 * Requests one express banner through TTAdSdk, renders it, and forwards the SDK's events to the
 * caller's listeners. loadAd keeps the first ad returned in bannerAd and passes it to
 * onNativeAdLoaded. showAd then attaches the interaction and dislike callbacks to that ad and
 * calls render. The listeners are read from the fields when each event arrives, so they must be
 * set before the events come. After bindLifecycle, the owner's onDestroy calls release, which
 * destroys the ad and drops every reference.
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
import com.bytedance.sdk.openadsdk.TTNativeExpressAd

/**
 * Banner 广告管理类：请求一条 banner（express）广告、渲染展示、“不感兴趣”回调；绑定生命周期后在 onDestroy 时释放。
 */
class GMBannerADManager : DefaultLifecycleObserver {

    /**
     * The caller must implement loading, render success and error; the other three callbacks
     * default to doing nothing.
     */
    interface AdListener {
        fun onNativeAdLoaded(nativeAd: TTNativeExpressAd)

        fun onRenderSuccess(adView: View?, width: Float, height: Float)

        fun onError(code: Int, message: String?)

        fun onAdShow(view: View?, type: Int) {}

        fun onAdClicked(view: View?, type: Int) {}

        fun onRenderFail(view: View?, msg: String?, code: Int) {}
    }

    /**
     * Only onSelected must be implemented; it receives the option's index, its text and the SDK's
     * enforce flag.
     */
    interface DislikeCallback {
        fun onShow() {}

        fun onSelected(index: Int, value: String?, checked: Boolean)

        fun onCancel() {}
    }

    private var bannerAd: TTNativeExpressAd? = null
    private var adListener: AdListener? = null
    private var dislikeCallback: DislikeCallback? = null
    private var lifecycle: Lifecycle? = null

    /**
     * The lifecycle is kept so that release can remove this observer again.
     */
    fun bindLifecycle(lifecycleRegistry: Lifecycle) {
        lifecycle = lifecycleRegistry
        lifecycleRegistry.addObserver(this)
    }

    fun setAdListener(listener: AdListener) {
        adListener = listener
    }

    fun setDislikeCallback(callback: DislikeCallback) {
        dislikeCallback = callback
    }

    fun getBannerAd(): TTNativeExpressAd? = bannerAd

    /** Requests one banner of width x height px for the ad unit codeId. */
    fun loadAd(activity: Activity, codeId: String?, width: Int, height: Int) {
        // The same width and height are passed as the accepted image size and, as floats, as the
        // express view size; for example, 600 x 150 requests a 600 x 150 banner. Only one ad is
        // asked for.
        val adSlot = AdSlot.Builder()
            .setCodeId(codeId)
            .setImageAcceptedSize(width, height)
            .setExpressViewAcceptedSize(width.toFloat(), height.toFloat())
            .setAdCount(1)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, message: String?) {
                adListener?.onError(code, message)
            }

            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                // A null or empty result reaches the caller as onError with code -1 and message
                // "no ad", not as a load.
                val ad = ads?.firstOrNull()
                if (ad == null) {
                    adListener?.onError(-1, "no ad")
                    return
                }
                bannerAd = ad
                adListener?.onNativeAdLoaded(ad)
            }
        })
    }

    /** Renders the loaded banner; the result comes to onRenderSuccess or onRenderFail. */
    fun showAd(activity: Activity) {
        // Before a successful load, showAd returns without rendering and no callback fires.
        val ad = bannerAd ?: return
        ad.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View, type: Int) {
                adListener?.onAdClicked(view, type)
            }

            override fun onAdShow(view: View, type: Int) {
                adListener?.onAdShow(view, type)
            }

            override fun onRenderFail(view: View, msg: String?, code: Int) {
                adListener?.onRenderFail(view, msg, code)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                adListener?.onRenderSuccess(view, width, height)
            }
        })
        // The dislike dialog is tied to the activity passed to showAd.
        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback {
            override fun onShow() {
                dislikeCallback?.onShow()
            }

            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                dislikeCallback?.onSelected(position, value, enforce)
            }

            override fun onCancel() {
                dislikeCallback?.onCancel()
            }
        })
        // Render is called last, after both callbacks are attached, so its result reaches
        // onRenderSuccess or onRenderFail.
        ad.render()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        release()
    }

    /**
     * A second call finds bannerAd and lifecycle already null, so it has nothing more to destroy
     * or unregister.
     */
    fun release() {
        bannerAd?.destroy()
        bannerAd = null
        adListener = null
        dislikeCallback = null
        // Removing the observer stops the lifecycle from keeping a reference to this manager.
        lifecycle?.removeObserver(this)
        lifecycle = null
    }
}
