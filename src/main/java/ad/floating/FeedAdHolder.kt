/*
 * Loads a single feed ad through `GMFeedADManager` and reports its progress to a `RenderCallback`.
 * The manager is built in `init`, is bound to the activity's lifecycle, and gets load, render,
 * error and dislike listeners. `loadFeedAd` starts the request; once the ad is loaded it is
 * rendered automatically. `getAdView` gives the rendered view.
 */
package ad.floating

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.elvivan.gromore.GMFeedADManager

class FeedAdHolder(
    private val context: Context,
    private val activity: FragmentActivity,
    private val callback: RenderCallback?
) {

    var appContext: Context = context
    private var feedManager: GMFeedADManager? = null

    init {
        setupFeedManager()
    }

    /**
     * Every method defaults to a no-op, so callers override only the events they need.
     */
    interface RenderCallback {
        fun onRenderSuccess() {}
        fun onAdSelected() {}
        fun onError() {}
    }

    private fun setupFeedManager() {
        feedManager = GMFeedADManager().apply {
            bindLifecycle(activity.lifecycle)
            
            setFeedAdListener(object : GMFeedADManager.FeedAdListener {
                override fun onFeedAdLoaded(feedAD: TTFeedAd) {
                    // Rendering starts as soon as the ad loads; success is reported later through
                    // `onRenderSuccess`.
                    renderAd(activity)
                }

                override fun onError(p0: Int, p1: String?) {
                    callback?.onError()
                }

                override fun onRenderSuccess(p0: View?, width:Float, height:Float, p1: Boolean) {
                    callback?.onRenderSuccess()
                }
            })

            setDislikeCallback(object : GMFeedADManager.DislikeCallback {
                override fun onSelected(p0: Int, p1: String?, p2: Boolean) {
                    // A dislike choice is forwarded with its index and reason dropped.
                    callback?.onAdSelected()
                }
            })
        }
    }

    fun loadFeedAd() {
        // The width is fixed at 339 dp, converted to pixels; the height is left to the ad.
        feedManager?.loadAd(
            activity,
            "YOUR_AD_UNIT_ID",
            SizeUtils.dp2px(339.0f)  // 自适应宽高，宽固定
        )
    }

    /**
     * Returns null until an ad has loaded.
     */
    fun getAdView(): View? {
        return feedManager?.getFeedAd()?.adView
    }
}
