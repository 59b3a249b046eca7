/*
 * Loads full-screen video ads used as interstitials (adType 3), caches each loaded ad under its
 * verifyKey, and plays it on request. loadAd reports load, show, click, skip, completion and close
 * through the caller's callback, using one resultMap per load. showAd plays the first cached ad
 * for a key only when the SDK's mediation manager says it is ready. Showing removes the cache
 * entry, so each load gives one show.
 */
package com.gm.ad.sdk

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

object GroMoreInterstitialAdManager {

    private val interstitialAdList = mutableListOf<GroMoreAdInfo>()

    /**
     * True only when the first entry with this key is a TTFullScreenVideoAd whose mediationManager
     * reports isReady; a null manager, another type or no entry gives false.
     */
    fun isAdReady(verifyKey: String): Boolean {
        return interstitialAdList.firstOrNull {
            verifyKey == it.verifyKey
        }?.ad.let {
            (it as? TTFullScreenVideoAd)?.run {
                this.mediationManager?.isReady == true
            }
        } == true
    }

    fun loadAd(
        activity: Activity,
        unionId: String,
        verifyKey: String,
        callBack: (result: Any?) -> Unit
    ) {
        // Shared by all callbacks of this load; adType 3 marks interstitial results.
        val resultMap = hashMapOf<String, Any>(
            "verifyKey" to verifyKey,
            "adType" to 3
        )
        // When the SDK is not initialised, the error is reported before this method returns, and
        // no request is made.
        if (!TTAdSdk.isSdkReady()) {
            resultMap["action"] = "onAdError"
            resultMap["message"] = "sdk not ready"
            callBack(resultMap)
            return
        }
        val adSlot = AdSlot.Builder()
            .setCodeId(unionId)
            .setOrientation(TTAdConstant.VERTICAL)
            .setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setMuted(true)
                    .setVolume(0.7f)
                    .setBidNotify(true)
                    .build()
            )
            .build()

        val ad = TTAdSdk.getAdManager().createAdNative(activity)
        ad.loadFullScreenVideoAd(
            adSlot,
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(errorCode: Int, errorMsg: String) {
                    resultMap["action"] = "onAdError"
                    resultMap["message"] = errorMsg
                    callBack(resultMap)
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    // The listener is attached before the ad is cached and onAdLoad is reported,
                    // so a show started right after onAdLoad still reaches the callback.
                    ad.setFullScreenVideoAdInteractionListener(object :
                        TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                        override fun onAdShow() {
                            // Removing the entry at show time means showAd returns false for this
                            // key until loadAd runs again.
                            interstitialAdList.removeIf { it.verifyKey == verifyKey }
                            val showEcpm = ad.mediationManager.showEcpm
                            // The eCPM map is filled first and resultMap is copied over it, so
                            // verifyKey, adType and action win on any clashing key.
                            val ecpmMap = GroMoreAdManager.initShowEcpm(showEcpm)
                            resultMap["action"] = "onAdShow"
                            ecpmMap.putAll(resultMap)
                            callBack(ecpmMap)
                        }

                        override fun onAdVideoBarClick() {
                            resultMap["action"] = "onAdClick"
                            callBack(resultMap)
                        }

                        override fun onAdClose() {
                            resultMap["action"] = "onAdClose"
                            callBack(resultMap)
                        }

                        override fun onVideoComplete() {
                            resultMap["action"] = "onVideoComplete"
                            callBack(resultMap)
                        }

                        override fun onSkippedVideo() {
                            resultMap["action"] = "onAdSkip"
                            callBack(resultMap)
                        }
                    })
                    // Unlike banners, the ad is cached as soon as it loads; whether it can be
                    // played is decided later by isAdReady.
                    GroMoreAdInfo().apply {
                        this.adType = 3
                        this.unionId = unionId
                        this.verifyKey = verifyKey
                        this.ad = ad
                        interstitialAdList.add(this)
                    }
                    resultMap["action"] = "onAdLoad"
                    callBack(resultMap)
                }

                // Caching events report nothing; the caller has already received onAdLoad.
                override fun onFullScreenVideoCached() {}
                override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd) {}
            })

    }

    /**
     * Returns false when not ready, true once playback has been requested; show, click and close
     * events arrive through the callback given to loadAd, not through this method.
     */
    fun showAd(activity: Activity, verifyKey: String): Boolean {
        if (!isAdReady(verifyKey)) {
            return false
        }
        val ad = interstitialAdList.firstOrNull {
            verifyKey == it.verifyKey
        }?.ad
        if (ad is TTFullScreenVideoAd) {
            ad.showFullScreenVideoAd(activity)
            return true
        }
        return false
    }

}
