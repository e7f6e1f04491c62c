/*
 * Requests feed ads from the ad SDK for one slot. It passes the first returned ad, or the error
 * code and message, to whatever listener is set when the answer arrives.
 */
package feedad

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd

/**
 * GroMore 信息流广告：按广告位与宽高（px）取一条，取到后交给监听
 */
class FeedAdLoader {
    interface FeedAdListener {
        fun onFeedAdLoaded(feedAD: TTFeedAd)

        /**
         * Has an empty default, so listeners may ignore failures.
         */
        fun onFeedAdFailed(code: Int, message: String?) {}
    }

    private var listener: FeedAdListener? = null

    fun setAdListener(listener: FeedAdListener) {
        this.listener = listener
    }

    fun loadAd(activity: Activity, adSpaceId: String, adWidth: Int, adHeight: Int) {
        val slot = AdSlot.Builder().setCodeId(adSpaceId).setImageAcceptedSize(adWidth, adHeight).build()
        TTAdSdk.getAdManager().createAdNative(activity).loadFeedAd(slot, object : TTAdNative.FeedAdListener {
            override fun onError(code: Int, message: String?) {
                listener?.onFeedAdFailed(code, message)
            }

            override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                // An empty or null list calls neither listener method, and any ads after the first
                // are dropped.
                ads?.firstOrNull()?.let { listener?.onFeedAdLoaded(it) }
            }
        })
    }
}
