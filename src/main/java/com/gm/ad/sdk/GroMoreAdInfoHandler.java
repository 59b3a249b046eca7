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
                return GroMoreBannerAdManager$loadAd$2$onNativeExpressAdLoad$1.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 1:
                return GroMoreInterstitialAdManager$loadAd$2$onFullScreenVideoAdLoad$1.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 2:
                return GroMoreNativeManager$loadAd$2$onNativeExpressAdLoad$1.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            case 3:
                return GroMoreRewardAdManager$loadAd$2$onRewardVideoAdLoad$1.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
            default:
                return GroMoreSplashAdManager$loadAd$2$onSplashRenderSuccess$1.matchesVerifyKey(this.verifyKey, (GroMoreAdInfo) info);
        }
    }
}
