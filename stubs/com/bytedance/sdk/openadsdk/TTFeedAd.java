// Stand-in for the CSJ/GroMore ad SDK (not served): a loaded feed ad (never produced by this stand-in).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public interface TTFeedAd {
    View getAdView();

    void setExpressRenderListener(MediationExpressRenderListener listener);

    void render();

    void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback);

    MediationBaseManager getMediationManager();

    void destroy();
}
