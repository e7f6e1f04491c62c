package ad.floating

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.login.cache.UserInfoManager
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import toast.Toast2

/**
 * Loads and shows one rewarded video per [show] for the unlock of an item of ad type [type]. A valid
 * reward reaches the caller once, through [listener], which hears the type (its onError reports the
 * unlock record and goes on); a failed load or a video closed without reward unlocks nothing.
 */
class AdLoader(
    private val context: Context,
    activity: FragmentActivity,
    private val listener: AdListener?,
    private val type: Int
) {
    interface AdListener {
        fun onError(code: Int)
    }

    var adId: String = AD_ID

    private val manager = GMRewardADManager().apply { bindLifecycle(activity.lifecycle) }

    fun show(activity: FragmentActivity, adId: String?, callback: RewardCallback?) {
        manager.setUserInfo(UserInfoManager.userId, UserInfoManager.token.orEmpty())
        manager.setLoadCallback(object : GMRewardADManager.RewardAdCallback {
            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
                if (rewardVideoAd != null && !activity.isFinishing) manager.showAd(activity)
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {}
            override fun onError(code: Int, message: String?) {
                Toast2.showShort("视频加载失败，请稍后重试！")
            }

            override fun onAdShow() {}
            override fun onAdVideoBarClick() {}
            override fun onAdClose() {}
            override fun onVideoComplete() {}
            override fun onVideoError() {}
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
                if (isRewardValid) listener?.onError(type)
            }

            override fun onSkippedVideo() {}
        })
        manager.loadAd(activity, adId)
    }

    /** Answers whether a list page leaves its feed-ad places out ([onResult] ignored = true). */
    fun interface Callback {
        fun onResult(ignored: Boolean)
    }

    companion object {
        const val AD_ID = "YOUR_REWARD_VIDEO_AD_ID"

        /** A member's lists carry no feed ads; other users' lists get their ad places. */
        fun loadAd(view: Any?, callback: Callback) {
            callback.onResult(app.home.LogUtils.isPrivileged())
        }
    }
}
