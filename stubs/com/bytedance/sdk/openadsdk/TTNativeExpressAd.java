// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
// render reports success with a plain view of the slot's size; the ad shows when that view is
// attached to a window and is clicked through it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTNativeExpressAd {
    private final MediationBaseManager mediationManager;
    private final View expressView;
    private final int width;
    private final int height;
    private ExpressAdInteractionListener listener;
    private boolean rendered;

    TTNativeExpressAd(Context context, String codeId, int width, int height) {
        this.mediationManager = new MediationBaseManager(codeId);
        this.width = width;
        this.height = height;
        expressView = new View(context);
        expressView.setLayoutParams(new ViewGroup.LayoutParams(width, height == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : height));
        expressView.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(v, 1);
        });
        expressView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                mediationManager.markShown();
                if (listener != null) listener.onAdShow(v, 1);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Rendering never fails in this stub, so onRenderFail is never called, unlike the real SDK.
     */
    public void render() {
        rendered = true;
        if (listener != null) listener.onRenderSuccess(expressView, width, height);
    }

    public View getExpressAdView() {
        return rendered ? expressView : null;
    }

    /**
     * The body is empty, so the callback is never called here, while the real SDK calls it from
     * its dislike dialog.
     */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
