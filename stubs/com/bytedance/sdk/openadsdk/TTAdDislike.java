// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
