// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
