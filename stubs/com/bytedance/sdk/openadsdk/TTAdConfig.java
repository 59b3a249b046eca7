// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    String appId;
    boolean useMediation;

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder useMediation(boolean useMediation) {
            config.useMediation = useMediation;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
