/*
 * Acts as the front for the mediation SDK. It starts the SDK once, then routes load, readiness,
 * show and lookup requests to a per-format manager chosen by the numeric adType: 1 splash, 2
 * reward, 3 interstitial, 4 native, 5 banner. Those managers track ads by verifyKey, so the same
 * key must be used to load, check, show and fetch an ad. It also turns an eCPM record into a map
 * and converts between pixels and dips.
 */
package com.gm.ad.sdk

import android.app.Activity
import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object GroMoreAdManager {
    private fun initResult(
        result: (Pair<Boolean, String>) -> Unit,
        isSuccess: Boolean,
        msg: String
    ) {
        // Init results are always posted to the main thread, including the already-ready case, so
        // the caller never receives them synchronously.
        GlobalScope.launch(Dispatchers.Main) {
            result.invoke(Pair(isSuccess, msg))
        }
    }

    fun initSdk(activity: Activity, appId: String, result: (Pair<Boolean, String>) -> Unit) {
        // A repeated init call skips setup and reports success straight away.
        if (TTAdSdk.isSdkReady()) {
            initResult(result, true, "")
        } else {
            TTAdSdk.init(
                activity, TTAdConfig
                    .Builder()
                    .appId(appId)
                    .useMediation(true)
                    .build()
            )
            // start reports through this callback, and a failure passes on the SDK message without
            // the error code.
            TTAdSdk.start(object : TTAdSdk.Callback {
                override fun success() {
                    initResult(result, true, "")
                }

                override fun fail(error: Int, message: String) {
                    initResult(result, false, message)
                }

            })
        }
    }

    fun loadAd(
        activity: Activity,
        adType: Int,
        unionId: String,
        verifyKey: String,
        userId: String = "",
        width: Int = 0,
        height: Int = 0,
        callBack: (Any?) -> Unit
    ) {
        // Unknown types are ignored, and the callback is then never invoked.
        when (adType) {
            1 -> {
                GroMoreSplashAdManager.loadAd(activity, unionId, verifyKey, callBack)
            }
            2 -> {
                GroMoreRewardAdManager.loadAd(activity, unionId, verifyKey, userId, callBack)
            }
            3 -> {
                GroMoreInterstitialAdManager.loadAd(activity, unionId, verifyKey, callBack)
            }
            4 -> {
                GroMoreNativeManager.loadAd(activity, unionId, verifyKey, width, height, callBack)
            }
            5 -> {
                GroMoreBannerAdManager.loadAd(activity, unionId, verifyKey, width, height, callBack)
            }
        }
    }

    fun isAdReady(adType: Int, verifyKey: String): Boolean {
        return when (adType) {
            1 -> {
                GroMoreSplashAdManager.isAdReady(verifyKey)
            }
            2 -> {
                GroMoreRewardAdManager.isAdReady(verifyKey)
            }
            3 -> {
                GroMoreInterstitialAdManager.isAdReady(verifyKey)
            }
            4 -> {
                GroMoreNativeManager.isAdReady(verifyKey)
            }
            5 -> {
                GroMoreBannerAdManager.isAdReady(verifyKey)
            }
            else -> false
        }
    }

    fun showAd(activity: Activity, adType: Int, verifyKey: String): Boolean {
        return when (adType) {
            // All other types return false.
            2 -> {
                GroMoreRewardAdManager.showAd(activity, verifyKey)
            }
            3 -> {
                GroMoreInterstitialAdManager.showAd(activity, verifyKey)
            }
            else -> false
        }
    }

    fun getAd(adType: Int, verifyKey: String): Any? {
        // Reward, interstitial and unknown types yield null.
        return when (adType) {
            1 -> {
                GroMoreSplashAdManager.getAd(verifyKey)
            }
            4 -> {
                GroMoreNativeManager.getAd(verifyKey)
            }
            5 -> {
                GroMoreBannerAdManager.getAd(verifyKey)
            }
            else -> null
        }
    }

    fun initShowEcpm(showEcpm: MediationAdEcpmInfo): HashMap<String,Any> {
        val map = HashMap<String,Any>()
        map["ecpm"] = showEcpm.ecpm
        map["slotId"] = showEcpm.slotId
        // Network names map to numeric codes, e.g. gdt gives 2, and any unrecognized name gives 0.
        map["adn"] = when(showEcpm.sdkName){
            "pangle" -> 1
            "gdt" -> 2
            "ks" -> 3
            "baidu" -> 4
            "sigmob" -> 5
            else -> 0
        }
        return map
    }

    fun px2dip(context: Context, pxValue: Int): Int {
        // Zero returns without reading display metrics.
        if (pxValue == 0) {
            return 0
        }
        val scale = context.resources.displayMetrics.density
        // Rounds to nearest by adding 0.5 before truncating: 301 px at density 2.0 gives 150.5 +
        // 0.5, so 151.
        return (pxValue / scale + 0.5f).toInt()
    }

    fun dip2px(context: Context, dipValue: Int): Int {
        if (dipValue == 0) {
            return 0
        }
        val scale = context.resources.displayMetrics.density
        // Uses the same rounding: 10 dip at density 2.75 gives 27.5 + 0.5, so 28.
        return (dipValue * scale + 0.5f).toInt()
    }
}
