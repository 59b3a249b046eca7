/*
 * Forwards click, show and close events of a rendered splash ad to the caller's callback. On show
 * it removes the ad from the manager's list, sends the show eCPM merged with the shared map, and
 * starts a ten-second timer. Both close events and that timer go through the load listener's
 * removeAd, which reports onAdClose at most once.
 */
package com.gm.ad.sdk

import com.bytedance.sdk.openadsdk.CSJSplashAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashAdEventListener(
    private val callBack: ((Any?) -> Unit),
    private val verifyKey: String,
    private val map: HashMap<String, Any>,
    private val loadListener: SplashLoadListener
) : CSJSplashAd.SplashAdListener {

    override fun onSplashAdClick(csjSplashAd: CSJSplashAd) {
        map["action"] = "onAdClick"
        callBack(map)
    }

    override fun onSplashAdClose(csjSplashAd: CSJSplashAd, closeType: Int) {
        loadListener.removeAd(callBack, map)
    }

    override fun onSplashAdShow(csjSplashAd: CSJSplashAd) {
        GroMoreSplashAdManager
            .splashAdList.removeIf {
                it.verifyKey == verifyKey
            }
        val ecpmMap = GroMoreAdManager.initShowEcpm(csjSplashAd.mediationManager.showEcpm)
        map["action"] = "onAdShow"
        ecpmMap.putAll(map)
        callBack(ecpmMap)
        // Reports the ad as closed once 10 seconds have passed since it was shown
        GlobalScope.launch(Dispatchers.Main) {
            // Checks every 100 ms rather than waiting once. Whichever comes first, this timer or a
            // real close, sends onAdClose, and removeAd drops the later one.
            val start = System.currentTimeMillis()
            delay(100)
            while (true) {
                val end = System.currentTimeMillis()
                if ((end - start) > 10_000) {
                    loadListener.removeAd(callBack, map)
                    break
                }
                delay(100)
            }
        }
    }

}
