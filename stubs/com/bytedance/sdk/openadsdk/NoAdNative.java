// Stand-in for the CSJ/GroMore ad SDK (not served): every request fails (no ad service), except a rewarded one a test asked for.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

/**
 * Each load posts its result to the main looper, so the listener runs after the call returns, and
 * a null listener gets nothing. Loads fail with -1, except a reward video while
 * TTAdSdk.takeTestReward() is true: that ad loads, is cached, and when shown reports show,
 * complete, a valid reward and close.
 */
final class NoAdNative implements TTAdNative {
    static final int ERROR_NO_AD = -1;
    static final String NO_AD = "ad service not available";

    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        if (listener != null) main.post(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_NO_AD, NO_AD)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (listener == null) return;
        if (TTAdSdk.takeTestReward()) {
            TTRewardVideoAd ad = new TestRewardVideoAd();
            main.post(() -> {
                listener.onRewardVideoAdLoad(ad);
                listener.onRewardVideoCached();
                listener.onRewardVideoCached(ad);
            });
        } else {
            main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
        }
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (listener != null) main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        if (listener != null) main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (listener != null) main.post(() -> listener.onError(ERROR_NO_AD, NO_AD));
    }

    /** The rewarded ad a test asked for: showing it plays through and reports a valid reward. */
    private static final class TestRewardVideoAd implements TTRewardVideoAd {
        private final MediationBaseManager manager = new MediationBaseManager();
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd(Activity activity) {
            RewardAdInteractionListener l = listener;
            if (l == null) return;
            l.onAdShow();
            l.onVideoComplete();
            l.onRewardArrived(true, 0, new Bundle());
            l.onAdClose();
        }

        @Override
        public MediationBaseManager getMediationManager() {
            return manager;
        }
    }
}
