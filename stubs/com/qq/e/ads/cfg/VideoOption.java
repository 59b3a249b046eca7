// Stand-in for the GDT ad SDK's VideoOption (an ad service, not rebuilt here): only what the ad managers call.
package com.qq.e.ads.cfg;

public final class VideoOption {
    boolean autoPlayMuted;
    int autoPlayPolicy;

    public static final class Builder {
        private final VideoOption option = new VideoOption();

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            option.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            option.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public VideoOption build() {
            return option;
        }
    }
}
