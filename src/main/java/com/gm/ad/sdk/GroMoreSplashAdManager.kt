/*
 * Loads splash ads through TTAdSdk and keeps each rendered one in a shared list keyed by
 * verifyKey, so callers can check readiness and fetch its view later. Results reach the caller as
 * maps through the callback. SplashLoadListener adds list entries on render success, and
 * SplashAdEventListener removes them when the ad shows.
 */
package com.gm.ad.sdk

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdSdk

object GroMoreSplashAdManager {
    /**
     * Shared with both listeners and may hold several entries per verifyKey; lookups take the
     * first match.
     */
    internal val splashAdList = ArrayList<GroMoreAdInfo>()

    fun loadAd(
        activity: Activity,
        unionId: String,
        verifyKey: String,
        callBack: ((Any?) -> Unit)
    ) {
        // One map instance travels through both listeners and is overwritten on each event, so
        // every callback carries verifyKey, adType 1 and the latest action.
        val eventMap = hashMapOf<String, Any>(
            "verifyKey" to verifyKey,
            "adType" to 1
        )
        if (!TTAdSdk.isSdkReady()) {
            eventMap["action"] = "onAdError"
            eventMap["message"] = "sdk not ready"
            callBack(eventMap)
            return
        }
        val displayMetrics = activity.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels
        val adSlot = AdSlot.Builder()
            .setCodeId(unionId)
            .setImageAcceptedSize(width, height)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadSplashAd(
                adSlot,
                SplashLoadListener(callBack, eventMap, verifyKey, unionId),
                5000
            )
    }


    fun isAdReady(verifyKey: String): Boolean {
        val mediationManager = splashAdList.find {
            it.verifyKey == verifyKey
        }?.ad?.let {
            (it as? CSJSplashAd)?.mediationManager
        }
        return mediationManager?.isReady == true
    }

    fun getAd(verifyKey: String): View? {
        if (!isAdReady(verifyKey)) return null
        return splashAdList
            .find {
                it.verifyKey == verifyKey
            }?.ad?.let {
                (it as? CSJSplashAd)?.splashView
            }
    }

}
