// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int VERTICAL = 1;
}
