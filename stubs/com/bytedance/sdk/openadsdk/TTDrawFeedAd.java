// Stand-in for the CSJ/GroMore ad SDK (not served): a loaded full-screen draw feed ad (never produced by this stand-in).
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd extends TTFeedAd {
}
