// Stand-in for the CSJ/GroMore ad SDK (not served): makes ad request objects.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {}

    public TTAdNative createAdNative(Context context) {
        return new NoAdNative();
    }

    public String getSDKVersion() {
        return "stand-in";
    }
}
