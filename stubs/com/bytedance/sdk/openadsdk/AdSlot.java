// Stand-in for the CSJ/GroMore ad SDK (not served): what an ad request asks for.
package com.bytedance.sdk.openadsdk;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

/**
 * The parameters of an ad request, filled through the Builder and copied into final fields by
 * build(), so reusing the builder doesn't change a slot already built. Unset values stay 0, 0f or
 * null, except adCount, which starts at 1, and no setter checks its argument.
 */
public class AdSlot {
    private final String codeId;
    private final int imgAcceptedWidth;
    private final int imgAcceptedHeight;
    private final float expressViewAcceptedWidth;
    private final float expressViewAcceptedHeight;
    private final int orientation;
    private final int adCount;
    private final String userID;
    private final MediationAdSlot mediationAdSlot;

    private AdSlot(Builder b) {
        codeId = b.codeId;
        imgAcceptedWidth = b.imgAcceptedWidth;
        imgAcceptedHeight = b.imgAcceptedHeight;
        expressViewAcceptedWidth = b.expressViewAcceptedWidth;
        expressViewAcceptedHeight = b.expressViewAcceptedHeight;
        orientation = b.orientation;
        adCount = b.adCount;
        userID = b.userID;
        mediationAdSlot = b.mediationAdSlot;
    }

    public String getCodeId() { return codeId; }

    public int getImgAcceptedWidth() { return imgAcceptedWidth; }

    public int getImgAcceptedHeight() { return imgAcceptedHeight; }

    public float getExpressViewAcceptedWidth() { return expressViewAcceptedWidth; }

    public float getExpressViewAcceptedHeight() { return expressViewAcceptedHeight; }

    public int getOrientation() { return orientation; }

    public int getAdCount() { return adCount; }

    public String getUserID() { return userID; }

    public MediationAdSlot getMediationAdSlot() { return mediationAdSlot; }

    public static class Builder {
        private String codeId;
        private int imgAcceptedWidth;
        private int imgAcceptedHeight;
        private float expressViewAcceptedWidth;
        private float expressViewAcceptedHeight;
        private int orientation;
        private int adCount = 1;
        private String userID;
        private MediationAdSlot mediationAdSlot;

        public Builder setCodeId(String codeId) { this.codeId = codeId; return this; }

        public Builder setImageAcceptedSize(int width, int height) {
            imgAcceptedWidth = width;
            imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        public Builder setOrientation(int orientation) { this.orientation = orientation; return this; }

        public Builder setAdCount(int adCount) { this.adCount = adCount; return this; }

        public Builder setUserID(String userID) { this.userID = userID; return this; }

        public Builder setMediationAdSlot(MediationAdSlot slot) { mediationAdSlot = slot; return this; }

        public AdSlot build() { return new AdSlot(this); }
    }
}
