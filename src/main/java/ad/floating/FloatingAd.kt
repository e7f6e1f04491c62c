package ad.floating

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.login.cache.UserInfoManager
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.elvivan.gromore.GMRewardADManager

/**
 * The rewarded video the widget editor shows before a picture is picked: success() once the video
 * rewards, fail() when it can't be loaded. A video closed without reward reports neither.
 */
object FloatingAd {
    interface Callback {
        fun success()
        fun fail()
    }

    fun show(fm: FragmentManager, callback: Callback) {
        // the screen that owns the fragment manager shows the video
        val host = Fragment()
        fm.beginTransaction().add(host, "floating_ad").commitNow()
        val activity = host.requireActivity()
        fm.beginTransaction().remove(host).commitNow()
        val manager = GMRewardADManager().apply { bindLifecycle(activity.lifecycle) }
        manager.setUserInfo(UserInfoManager.userId, UserInfoManager.token.orEmpty())
        manager.setLoadCallback(object : GMRewardADManager.RewardAdCallback {
            override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd?) {
                if (rewardVideoAd != null && !activity.isFinishing) manager.showAd(activity)
            }

            override fun onRewardVideoCached(rewardVideoAd: TTRewardVideoAd?) {}
            override fun onError(code: Int, message: String?) = callback.fail()
            override fun onAdShow() {}
            override fun onAdVideoBarClick() {}
            override fun onAdClose() {}
            override fun onVideoComplete() {}
            override fun onVideoError() {}
            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, bundle: Bundle?) {
                if (isRewardValid) callback.success()
            }

            override fun onSkippedVideo() {}
        })
        manager.loadAd(activity, AdLoader.AD_ID)
    }
}
