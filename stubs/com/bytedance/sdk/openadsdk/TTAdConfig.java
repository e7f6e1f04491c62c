// Stand-in for the CSJ/GroMore ad SDK (not served): the app's ad account settings.
package com.bytedance.sdk.openadsdk;

/**
 * Ad account settings that build() copies from the Builder into final fields; anything left unset
 * stays null or false, and no value is checked.
 */
public class TTAdConfig {
    private final String appId;
    private final String appName;
    private final boolean debug;
    private final boolean useMediation;
    private final boolean supportMultiProcess;

    private TTAdConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
        debug = b.debug;
        useMediation = b.useMediation;
        supportMultiProcess = b.supportMultiProcess;
    }

    public String getAppId() { return appId; }

    public String getAppName() { return appName; }

    public boolean isDebug() { return debug; }

    public boolean isUseMediation() { return useMediation; }

    public boolean isSupportMultiProcess() { return supportMultiProcess; }

    public static class Builder {
        private String appId;
        private String appName;
        private boolean debug;
        private boolean useMediation;
        private boolean supportMultiProcess;

        public Builder appId(String appId) { this.appId = appId; return this; }

        public Builder appName(String appName) { this.appName = appName; return this; }

        public Builder debug(boolean debug) { this.debug = debug; return this; }

        public Builder useMediation(boolean useMediation) { this.useMediation = useMediation; return this; }

        public Builder supportMultiProcess(boolean support) { supportMultiProcess = support; return this; }

        public TTAdConfig build() { return new TTAdConfig(this); }
    }
}
