// Stand-in for the mediation ad SDK (an ad service, not rebuilt here): only what the ad managers call.
// Showing plays the events of a watched reward video on the main thread: show, complete, reward,
// close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

public final class TTRewardVideoAd {
    private final MediationBaseManager mediationManager;
    private final String userId;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String codeId, String userId) {
        this.mediationManager = new MediationBaseManager(codeId);
        this.userId = userId;
    }

    public MediationBaseManager getMediationManager() {
        return mediationManager;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * The activity is ignored and the whole watch plays at once with a fixed valid reward, so
     * skip, error and bar-click events never fire, unlike the real SDK.
     */
    public void showRewardVideoAd(Activity activity) {
        mediationManager.markShown();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            listener.onAdShow();
            listener.onVideoComplete();
            listener.onRewardVerify(true, 1, "reward", 0, "");
            Bundle extra = new Bundle();
            extra.putString("userId", userId);
            listener.onRewardArrived(true, 0, extra);
            listener.onAdClose();
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);
    }
}
