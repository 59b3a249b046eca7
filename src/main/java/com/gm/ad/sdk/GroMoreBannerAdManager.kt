/*
 * Loads one banner express ad per call through TTAdSdk and reports each stage to the caller as a
 * map holding verifyKey, adType 5 and an action name. The rendered view is cached in bannerAdList
 * under its verifyKey only after rendering succeeds, so isAdReady and getAd find it from then on.
 * Showing the ad removes that entry and starts a main-thread coroutine that polls the view until
 * it leaves the window, then reports a close unless the dislike callback already did. Most
 * callbacks of one load mutate and pass the same resultMap instance.
 */
package com.gm.ad.sdk

import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object GroMoreBannerAdManager {

    /**
     * Entries are added only in onRenderSuccess and removed only in onAdShow; a second load with
     * the same verifyKey adds another entry, and lookups take the first match.
     */
    private val bannerAdList = mutableListOf<GroMoreAdInfo>()

    fun isAdReady(verifyKey: String): Boolean {
        // True only when the first entry with this key holds a View; an entry holding any other
        // type counts as not ready.
        return null != bannerAdList.firstOrNull {
            verifyKey == it.verifyKey
        }?.ad as? View
    }

    /**
     * 获取广告
     * 需要先调用loadAd
     * 没有广告则为null
     * 广告展示后自动删除缓存，再次调用loadAd才能继续播放广告
     */
    fun getAd(verifyKey: String): View? {
        if (!isAdReady(verifyKey)) {
            return null
        }
        // Looks up the same first match that isAdReady just checked.
        return bannerAdList.firstOrNull {
            verifyKey == it.verifyKey
        }?.ad as? View
    }

    /**
     * 加载横幅广告
     */
    fun loadAd(
        activity: Activity,
        unionId: String,
        verifyKey: String,
        width: Int = 0,
        height: Int = 0,
        callBack: (result: Any?) -> Unit
    ) {
        // Shared by every callback of this load, so each callback overwrites action and message on
        // the same map before passing it on.
        val resultMap = hashMapOf<String, Any>(
            "verifyKey" to verifyKey,
            "adType" to 5
        )
        // When the SDK is not initialised, the error is reported before this method returns, and
        // no request is made.
        if (!TTAdSdk.isSdkReady()) {
            resultMap["action"] = "onAdError"
            resultMap["message"] = "sdk not ready"
            callBack(resultMap)
            return
        }
        var imageAcceptedWidth = width
        // A width of 0 means the full screen width in pixels; on a 1080-pixel-wide screen the slot
        // asks for 1080 by height, and height is passed through unchanged.
        if (0 == imageAcceptedWidth) {
            imageAcceptedWidth = activity.resources.displayMetrics.widthPixels
        }
        // Only one ad is requested, which is why the load callback uses ads[0].
        val adSlot = AdSlot.Builder()
            .setCodeId(unionId)
            .setAdCount(1)
            .setImageAcceptedSize(imageAcceptedWidth, height)
            .build()
        TTAdSdk.getAdManager().createAdNative(activity).loadBannerExpressAd(
            adSlot,
            object : TTAdNative.NativeExpressAdListener {
                override fun onError(errorCode: Int, errorMsg: String) {
                    resultMap["action"] = "onAdError"
                    resultMap["message"] = errorMsg
                    callBack(resultMap)
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
                    if (ads.isEmpty()) {
                        resultMap["action"] = "onAdError"
                        resultMap["message"] = "ad empty"
                        callBack(resultMap)
                        return
                    }
                    // The interaction listener is set before render() so that the render result
                    // reaches onRenderSuccess or onRenderFail.
                    ads[0].also { _ad ->
                        //Banner广告的重要监听
                        _ad.setExpressInteractionListener(object :
                            TTNativeExpressAd.ExpressAdInteractionListener {
                            override fun onAdClicked(view: View?, type: Int) {
                                resultMap["action"] = "onAdClick"
                                callBack(resultMap)
                            }

                            override fun onAdShow(view: View?, type: Int) {
                                // Removing the entry at show time makes getAd return null until
                                // another loadAd renders a new view.
                                bannerAdList.removeIf { it.verifyKey == verifyKey }
                                val showEcpm = _ad.getMediationManager().showEcpm
                                // The eCPM map is filled first and resultMap is copied over it, so
                                // verifyKey, adType and action win on any clashing key.
                                val ecpmMap = GroMoreAdManager.initShowEcpm(showEcpm)
                                resultMap["action"] = "onAdShow"
                                ecpmMap.putAll(resultMap)
                                callBack(ecpmMap)

                                // 广告视图从窗口移除后视为关闭
                                GlobalScope.launch(Dispatchers.Main) {
                                    while (true) {
                                        if (expressAdView?.isAttachedToWindow != true) {
                                            break
                                        }
                                        delay(100)
                                    }
                                    // A close already reported by the dislike callback is not
                                    // reported again.
                                    if (resultMap["action"] != "onAdClose") {
                                        resultMap["action"] = "onAdClose"
                                        callBack(resultMap)
                                    }
                                }
                            }

                            override fun onRenderFail(
                                view: View?,
                                msg: String,
                                code: Int
                            ) {
                                resultMap["action"] = "onAdError"
                                resultMap["message"] = msg
                                callBack(resultMap)
                            }

                            // Written in onRenderSuccess and read by the close-polling coroutine
                            // started in onAdShow.
                            var expressAdView: View? = null

                            override fun onRenderSuccess(
                                view: View?,
                                width: Float,
                                height: Float
                            ) {
                                expressAdView = _ad.getExpressAdView()
                                // Without a view, nothing is cached and isAdReady stays false for
                                // this key.
                                if (null == expressAdView) {
                                    resultMap["action"] = "onAdError"
                                    resultMap["message"] = "expressAdView is null"
                                    callBack(resultMap)
                                    return
                                }
                                // Cached only after a successful render, so a load that fails to
                                // render never becomes ready.
                                GroMoreAdInfo().apply {
                                    adType = 5
                                    this.unionId = unionId
                                    this.verifyKey = verifyKey
                                    this.ad = expressAdView
                                    bannerAdList.add(this)
                                }
                                resultMap["action"] = "onAdLoad"
                                callBack(resultMap)
                            }
                        })
                        //render, prepare your ad data, then render
                        _ad.render()
                        // Setting action to onAdClose here is what the polling coroutine checks to
                        // avoid sending a second close for the same ad.
                        _ad.setDislikeCallback(
                            activity,
                            object : TTAdDislike.DislikeInteractionCallback {
                                //使用默认的弹窗样式，点击选中后回调   选中的index值，选择的原因内容，是否强制销毁广告
                                override fun onSelected(
                                    position: Int,
                                    value: String?,
                                    enforce: Boolean
                                ) {
                                    resultMap["action"] = "onAdClose"
                                    callBack(resultMap)
                                }

                                // Opening or cancelling the dislike dialog reports nothing to the
                                // caller.
                                override fun onCancel() {}
                                override fun onShow() {}
                            })
                    }
                }
            })
    }

}
