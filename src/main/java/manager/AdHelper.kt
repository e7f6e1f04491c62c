package manager

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import app.login.cache.UserInfoManager
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager
import service.AdConfig
import java.lang.ref.WeakReference

/**
 * The main screen's ad: a rewarded video of the ad unit AdConfig names, loaded and shown when
 * asked, at most once per getDuration() seconds. The listener hears when the video is closed,
 * skipped or played to the end; the ad is released with the owner.
 */
class AdHelper(context: Context, owner: LifecycleOwner, private val listener: AdListener) {

    interface AdListener {
        fun onAdClosed()

        fun onSkippedVideo()

        fun onVideoComplete()
    }

    private val manager = GMRewardADManager()
    private var showOn: WeakReference<Activity>? = null
    private var lastShownAt = 0L

    init {
        manager.bindLifecycle(owner.lifecycle)
        manager.setLoadCallback(object : GMRewardADManager.RewardAdCallback {
            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
                val activity = showOn?.get()
                showOn = null
                if (activity == null || rewardVideoAd == null || activity.isFinishing) return
                lastShownAt = SystemClock.elapsedRealtime()
                manager.showAd(activity)
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {}
            override fun onError(code: Int, message: String?) {
                showOn = null
            }

            override fun onAdShow() {}
            override fun onAdVideoBarClick() {}
            override fun onAdClose() = listener.onAdClosed()
            override fun onVideoComplete() = listener.onVideoComplete()
            override fun onVideoError() {}
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {}
            override fun onSkippedVideo() = listener.onSkippedVideo()
        })
    }

    /** Least time between two ads, in seconds. */
    fun getDuration(): Int = MIN_INTERVAL_SECONDS

    /** Loads and shows an ad on the activity unless one was shown less than duration seconds ago. */
    fun showAd(activity: Activity, duration: Int) {
        if (lastShownAt != 0L && SystemClock.elapsedRealtime() - lastShownAt < duration * 1000L) return
        if (showOn != null) return
        showOn = WeakReference(activity)
        manager.setUserInfo(UserInfoManager.userId, UserInfoManager.token.orEmpty())
        manager.loadAd(activity, AdConfig.getAdInfo()?.codeId)
    }

    companion object {
        const val MIN_INTERVAL_SECONDS = 60
    }
}
