/*
 * Requests one GroMore draw feed ad for an ad space, sized to the activity's full screen, and
 * hands it to whatever callback is set. The SDK listener reads the callback only when it answers.
 * A callback set after loadAd still hears that load, and with none set the result is dropped.
 */
package ad

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTDrawFeedAd

/**
 * GroMore draw（竖屏全屏信息流）广告：按广告位取一条
 */
class DrawAdLoader {
    interface DrawAdCallback {
        fun onDrawAdLoaded(drawFeedAD: TTDrawFeedAd)

        fun onFailed()
    }

    /**
     * Read when the SDK answers, not when loadAd is called; null means results are ignored.
     */
    private var callback: DrawAdCallback? = null

    fun setCallback(callback: DrawAdCallback) {
        this.callback = callback
    }

    fun loadAd(activity: Activity, adSpaceId: String) {
        val metrics = activity.resources.displayMetrics
        // Accepted image size is the display's full pixel width and height, e.g. 1080 x 2340 on
        // such a screen.
        val slot = AdSlot.Builder().setCodeId(adSpaceId).setImageAcceptedSize(metrics.widthPixels, metrics.heightPixels).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadDrawFeedAd(slot, object : TTAdNative.DrawFeedAdListener {
            override fun onError(code: Int, message: String?) {
                // Code and message are dropped; the callback only learns that the load failed.
                callback?.onFailed()
            }

            override fun onDrawFeedAdLoad(ads: List<TTDrawFeedAd>?) {
                // Only the first ad is used. A null or empty list counts as a failure, so each
                // answer reaches the callback as exactly one of onDrawAdLoaded or onFailed.
                val ad = ads?.firstOrNull()
                if (ad == null) callback?.onFailed() else callback?.onDrawAdLoaded(ad)
            }
        })
    }
}
