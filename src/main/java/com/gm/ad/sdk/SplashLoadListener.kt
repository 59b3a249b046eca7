/*
 * Receives load and render results for one splash request and turns them into callback events on
 * the shared map. A rendered ad gets its event listener attached and is added to the manager's
 * list before onAdLoad is sent. Two flags limit errors and closes to one report each.
 */
package com.gm.ad.sdk

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative

class SplashLoadListener(
    private val callBack: ((Any?) -> Unit),
    private val map: HashMap<String, Any>,
    private val verifyKey: String,
    private val unionId: String
) : TTAdNative.CSJSplashAdListener {
    var isAdError = false
    var isAdClose = false

    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
    }

    override fun onSplashRenderFail(csjSplashAd: CSJSplashAd, csjAdError: CSJAdError) {
        // Load failure and render failure share isAdError, so only the first error of either kind
        // reaches the caller.
        if (isAdError) return
        isAdError = true
        map["action"] = "onAdError"
        map["message"] = csjAdError.msg
        callBack(map)
    }

    override fun onSplashRenderSuccess(csjSplashAd: CSJSplashAd) {
        csjSplashAd.setSplashAdListener(SplashAdEventListener(callBack, verifyKey, map, this))
        GroMoreSplashAdManager.splashAdList += GroMoreAdInfo().also {
            it.adType = 1
            it.unionId = unionId
            it.verifyKey = verifyKey
            it.ad = csjSplashAd
        }
        map["action"] = "onAdLoad"
        callBack(map)
    }

    override fun onSplashLoadFail(csjAdError: CSJAdError) {
        if (isAdError) return
        isAdError = true
        map["action"] = "onAdError"
        map["message"] = csjAdError.msg
        callBack(map)
    }

    internal fun removeAd(
        callBack: ((Any?) -> Unit),
        map: HashMap<String, Any>
    ) {
        // Reached from both a real close and the show timer; this flag ignores the second call.
        if (isAdClose) return
        isAdClose = true
        map["action"] = "onAdClose"
        callBack(map)
    }

}
