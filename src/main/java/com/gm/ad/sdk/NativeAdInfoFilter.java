package com.gm.ad.sdk;

import java.util.Objects;

/**
 * The removeIf { it.verifyKey == verifyKey } filter that GroMoreNativeManager applies when an ad is shown.
 */
public final class NativeAdInfoFilter {
    public static boolean testFilter(GroMoreAdInfoHandler matcher, Object info) {
        return (Boolean) matcher.invoke(info);
    }

    public static boolean matchesVerifyKey(String verifyKey, GroMoreAdInfo info) {
        return Objects.equals(info.getVerifyKey(), verifyKey);
    }
}
