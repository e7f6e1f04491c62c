// Stand-in for the CSJ/GroMore ad SDK (not served): no ad service is reached; loads fail and no reward is given unless a test calls rewardNextAdForTest().
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private static final TTAdManager MANAGER = new TTAdManager();
    private static TTAdConfig config;
    private static boolean testRewardNext;

    private TTAdSdk() {}

    public static boolean init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        return true;
    }

    /** The ad service can't be reached, so starting always fails. */
    public static void start(Callback callback) {
        if (callback != null) callback.fail(NoAdNative.ERROR_NO_AD, NoAdNative.NO_AD);
    }

    public static boolean isSdkReady() {
        return false;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }

    /** Test hook: the next rewarded-video request loads an ad whose showing reports a valid reward. */
    public static synchronized void rewardNextAdForTest() {
        testRewardNext = true;
    }

    static synchronized boolean takeTestReward() {
        boolean reward = testRewardNext;
        testRewardNext = false;
        return reward;
    }
}
