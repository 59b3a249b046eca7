/*
 * Adapts a Function1 matcher into a java.util.function.Predicate: each test call dispatches on
 * kind to one ad format's filter, passing along the matcher and the tested object.
 */
package com.gm.ad.sdk;

import java.util.function.Predicate;

import kotlin.jvm.functions.Function1;

public final class AdInfoPredicate implements Predicate {
    public final int kind;
    public final Function1 matcher;

    public AdInfoPredicate(int kind, Function1 matcher) {
        this.kind = kind;
        this.matcher = matcher;
    }

    @Override
    public final boolean test(Object info) {
        // Kinds 0 to 3 map to banner, interstitial, native and reward; any other value, negative
        // included, goes to SplashAdInfoFilter.invokePredicate. Every branch casts matcher, so one
        // that is not a GroMoreAdInfoHandler throws ClassCastException.
        switch (this.kind) {
            case 0:
                return BannerAdInfoFilter.testFilter((GroMoreAdInfoHandler) this.matcher, info);
            case 1:
                return InterstitialAdInfoFilter.testFilter((GroMoreAdInfoHandler) this.matcher, info);
            case 2:
                return NativeAdInfoFilter.testFilter((GroMoreAdInfoHandler) this.matcher, info);
            case 3:
                return RewardAdInfoFilter.testFilter((GroMoreAdInfoHandler) this.matcher, info);
            default:
                return SplashAdInfoFilter.invokePredicate((GroMoreAdInfoHandler) this.matcher, info);
        }
    }
}
