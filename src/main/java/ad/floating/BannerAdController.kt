/*
 * Wraps a single GMBannerADManager, created in init, bound to the constructor activity's lifecycle
 * and given a load listener and a dislike callback. showBanner asks the manager to load a banner
 * sized from the screen width. When the listener hears that the ad has loaded, it calls showAd and
 * then the optional callback's onAdLoaded, and getBannerView can then return the express ad view.
 * Picking a dislike option reports onClosed.
 */
package ad.floating

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.elvivan.gromore.GMBannerADManager
import toast.Toast2

/**
 * 信息流 Banner 广告控制器。
 * 负责管理 [GMBannerADManager] 的生命周期绑定、广告加载与回调分发。
 *
 * 使用方式：
 * 1. 使用主构造函数创建实例（context、activity 必填）
 * 2. 调用 [showBanner] 加载广告
 * 3. 通过 [getBannerView] 获取广告视图
 */
class BannerAdController(
    private val mContext: Context,
    mActivity: FragmentActivity,
    mCallback: BannerCallback?
) {
    var context: Context

    private var bannerManager: GMBannerADManager? = null
    private var activity: FragmentActivity
    private var callback: BannerCallback?

    init {
        this.context = mContext
        this.activity = mActivity
        this.callback = mCallback

        // This must run after the assignments above: bindLifecycle reads activity at once, and the
        // listeners read activity and callback later.
        initBannerManager()
    }
    /**
     * Returns null whenever the manager or its banner ad is null.
     */
    fun getBannerView(): View? {
        return bannerManager?.getBannerAd()?.expressAdView
    }


    /**
     * This parameter shadows the field, so the load uses this activity while showAd in the
     * listener uses the one given to the constructor.
     */
    fun showBanner(activity: FragmentActivity) {
        val mBannerID = "YOUR_BANNER_AD_UNIT_ID"

        // For example, a 1080-pixel screen at density 3 gives 1080 - 102 = 978 by 135 pixels.
        val mWidth = ScreenUtils.getScreenWidth()
        val padding = 17f
        // Width is the value from getScreenWidth minus 17 on each side (34), converted by
        // dp2px. Height is 45, converted the same way.
        bannerManager?.loadAd(activity, mBannerID, mWidth - SizeUtils.dp2px(padding * 2), SizeUtils.dp2px(45f))
    }

    private fun initBannerManager() {
        bannerManager = GMBannerADManager().apply {
            bindLifecycle(activity.lifecycle)
            // The listener is handed the manager itself, so it can call showAd without going
            // through the nullable field.
            setAdListener(BannerAdListener(this))
            setDislikeCallback(object : GMBannerADManager.DislikeCallback {
                override fun onCancel() {
                    super.onCancel()
                }

                // Any chosen option reports onClosed, whatever its index, value or checked state.
                override fun onSelected(index: Int, value: String?, checked: Boolean) {
                    callback?.onClosed()
                }

                override fun onShow() {
                    super.onShow()
                }
            })
        }
    }

    /**
     * Banner 广告加载监听器
     */
    private inner class BannerAdListener(private val manager: GMBannerADManager) :
        GMBannerADManager.AdListener {
        override fun onNativeAdLoaded(nativeAd: TTNativeExpressAd) {
            manager.showAd(activity)
            callback?.onAdLoaded()
        }

        override fun onRenderSuccess(adView: View?, width: Float, height: Float) {
        }

        /**
         * Errors only show a toast, and the callback is not told.
         */
        override fun onError(code: Int, message: String?) {
            Toast2.showShort("视频加载失败，请稍后重试！")
        }

        override fun onAdShow(view: View?, type: Int) {
            super.onAdShow(view, type)
        }

        override fun onAdClicked(view: View?, type: Int) {
            super.onAdClicked(view, type)
        }

        override fun onRenderFail(view: View?, msg: String?, code: Int) {
            super.onRenderFail(view, msg, code)
        }
    }

    /**
     * Both methods have empty defaults, so an implementer overrides only what it needs.
     */
    interface BannerCallback {
        /** Banner 广告加载成功 */
        fun onAdLoaded() {}

        /** 用户关闭了 Banner */
        fun onClosed() {}
    }
}
