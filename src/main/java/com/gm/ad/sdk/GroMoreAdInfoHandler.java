package com.gm.ad.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Binds one verify key to the ad-info check of one ad format, picked by kind.
 */
public final class GroMoreAdInfoHandler implements Function1 {
    public final int kind;
    public final String verifyKey;

    public GroMoreAdInfoHandler(String verifyKey, int kind) {
        this.kind = kind;
        this.verifyKey = verifyKey;
    }

    @Override
    public final Object invoke(Object info) {
        // Kinds 0 to 3 pick banner, interstitial, native and reward, and any other value, negative
        // included, goes to splash. info must be a GroMoreAdInfo or the cast throws.
        switch (this.kind) {
            case 0:
                return BannerAdInfoFilter.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 1:
                return InterstitialAdInfoFilter.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 2:
                return NativeAdInfoFilter.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 3:
                return RewardAdInfoFilter.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            default:
                return SplashAdInfoFilter.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
        }
    }
}
