/*
 * Loads and renders one template native ad through the mediation SDK, keeps the rendered view in a
 * shared in-memory list keyed by verifyKey, and reports each stage to the caller through one
 * callback. Every event passes a map carrying verifyKey, adType 4 and an "action" value (onAdLoad,
 * onAdShow, onAdClick, onAdError or onAdClose), plus a message on errors. The view enters the list
 * only after rendering succeeds and leaves it when the ad is shown. Callers are expected to call
 * loadAd, wait for onAdLoad, then fetch the view with getAd; closing is detected by polling
 * whether that view is still attached to a window.
 */
package com.gm.ad.sdk

import android.app.Activity
import android.view.View

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot
import com.qq.e.ads.cfg.VideoOption

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GroMoreNativeManager {
    /**
     * Shared by every load: entries are added on render success and removed by verifyKey on show;
     * lookups take the first match, so with a repeated verifyKey the earliest entry is returned.
     */
    private val nativeAdList: ArrayList<GroMoreAdInfo> = arrayListOf()

    /**
     *
     * 加载模板原生广告
     * @param adWidth 选填。广告的可承接宽度，为0时使用屏幕宽度
     * @param adHeight 选填。广告的可承接高度
     */
    fun loadAd(
        activity: Activity,
        unionId: String,
        verifyKey: String,
        adWidth: Int = 0,
        adHeight: Int = 0,
        callBack: (Any) -> Unit
    ) {
        // One map instance serves all callbacks of this load and is updated in place, so a
        // "message" set by an error stays in later events.
        val result: HashMap<String, Any> =
            hashMapOf(Pair("verifyKey", verifyKey), Pair("adType", 4))
        if (TTAdSdk.isSdkReady()) {
            //设置必要信息
            val realAdWidth: Int = if (adWidth == 0) {
                // Width 0 falls back to the screen width in pixels, e.g. 1080 on a 1080-pixel-wide
                // screen; adHeight is passed through unchanged, even when it is 0.
                activity.resources.displayMetrics.widthPixels
            } else {
                adWidth
            }
            // Requests exactly one ad; the extra object configures muted autoplay for that
            // network's video.
            val adSlot: AdSlot = AdSlot.Builder().setCodeId(unionId)
                .setAdCount(1)
                .setImageAcceptedSize(realAdWidth, adHeight).setMediationAdSlot(
                    MediationAdSlot.Builder().setExtraObject(
                        "key_gdt_video_option", //广点通视频参数
                        VideoOption.Builder().setAutoPlayMuted(true) //设置静音
                            .setAutoPlayPolicy(1).build()
                    ).build()
                ).build()
            val ttAdNative = TTAdSdk.getAdManager().createAdNative(activity)
            ttAdNative.loadNativeExpressAd(adSlot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, s: String) {
                    //当广告请求发生异常时回调
                    result["action"] = "onAdError"
                    result["message"] = s
                    callBack.invoke(result)
                }

                override fun onNativeExpressAdLoad(list: List<TTNativeExpressAd>) {
                    //当广告加载成功时回调
                    if (list.isEmpty()) {
                        result["action"] = "onAdError"
                        result["message"] = "ad empty"
                        callBack.invoke(result)
                    } else {
                        var expressAdView: View? = null
                        // Only the first ad is used, matching the single-ad request above.
                        val ad = list[0]
                        ad.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {
                                //广告被点击时回调
                                result["action"] = "onAdClick"
                                callBack.invoke(result)
                            }

                            override fun onAdShow(view: View?, type: Int) {
                                //广告曝光时回调
                                nativeAdList.removeIf { it.verifyKey == verifyKey }

                                // The eCPM map is built first, then result is merged over it, so
                                // result's keys win on any clash.
                                val showAdInfo = GroMoreAdManager.initShowEcpm(
                                    ad.mediationManager.showEcpm
                                )

                                result["action"] = "onAdShow"
                                showAdInfo.putAll(result)
                                callBack.invoke(showAdInfo)

                                // 广告视图从窗口移除后视为关闭
                                GlobalScope.launch(Dispatchers.Main) {
                                    // Checks every 100 ms on the main thread; if the view was
                                    // never captured or is already detached, the loop ends at once
                                    // and close is reported immediately.
                                    while (true) {
                                        if (expressAdView?.isAttachedToWindow == true) {
                                            delay(100L)
                                        } else {
                                            break
                                        }
                                    }
                                    // A close already reported by the dislike callback is not
                                    // reported again.
                                    if (result["action"] != "onAdClose") {
                                        result["action"] = "onAdClose"
                                        callBack.invoke(result)
                                    }
                                }
                            }

                            override fun onRenderFail(view: View?, s: String, code: Int) {
                                //广告渲染失败时回调
                                result["action"] = "onAdError"
                                result["message"] = s
                                callBack.invoke(result)
                            }

                            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                                //广告渲染成功时回调
                                expressAdView = ad.expressAdView
                                if (expressAdView == null) {
                                    result["action"] = "onAdError"
                                    result["message"] = "expressAdView is null"
                                    callBack.invoke(result)
                                } else {
                                    nativeAdList.add(
                                        GroMoreAdInfo().apply {
                                            this.adType = 4
                                            this.unionId = unionId
                                            this.verifyKey = verifyKey
                                            // Stored untyped; getAd and isAdReady cast it back to
                                            // View.
                                            this.ad = expressAdView
                                        })
                                    result["action"] = "onAdLoad"
                                    callBack.invoke(result)
                                }
                            }
                        })
                        // The interaction listener is set before render so onRenderSuccess or
                        // onRenderFail are not missed.
                        ad.render()
                        ad.setDislikeCallback(activity, object : TTAdDislike.DislikeInteractionCallback{
                            override fun onSelected(position: Int, value: String?, enforce: Boolean) {
                                //选择不喜欢原因时回调
                                result["action"] = "onAdClose"
                                callBack.invoke(result)
                            }

                            override fun onCancel() {
                                //取消选择后的回调
                            }

                            override fun onShow() {
                                //dislike 展示的回调
                            }
                        })
                    }
                }
            })
        } else {
            // Reported synchronously when the SDK is not initialized; no request is made.
            result["action"] = "onAdError"
            result["message"] = "sdk not ready"
            callBack.invoke(result)
        }
    }

    /**
     * 获取广告
     */
    fun getAd(verifyKey: String): View? {
        // Returns null when no entry exists for the key or its ad is not a View.
        if (!isAdReady(verifyKey)) {
            return null
        }
        val adInfo = nativeAdList.firstOrNull {
            it.verifyKey == verifyKey
        }
        return adInfo?.ad as? View
    }

    /**
     * 广告是否准备好
     */
    fun isAdReady(verifyKey: String): Boolean {
        val adInfo = nativeAdList.firstOrNull {
            it.verifyKey == verifyKey
        }
        // Ready only while an entry with this key holds a View, i.e. after render success and
        // before show.
        return adInfo?.ad is View
    }
}
