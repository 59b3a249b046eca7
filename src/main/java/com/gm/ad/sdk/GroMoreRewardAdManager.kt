/*
 * Keeps loaded reward video ads in memory, keyed by a verify key, and reports every load and
 * playback event to the caller as a map through one callback. loadAd asks the SDK for an ad and
 * adds it to the shared list once it loads. isAdReady and showAd look it up by key. The list entry
 * is removed when the ad is shown. Every map carries verifyKey, adType 2 and an action name.
 */
package com.gm.ad.sdk

import android.app.Activity
import android.os.Bundle

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot

/**
 * 激励广告
 */
object GroMoreRewardAdManager {

    /**
     * 广告列表
     */
    private val rewardAdList: ArrayList<GroMoreAdInfo> = ArrayList()

    /**
     * 广告是否准备好
     *
     * @param verifyKey 广告验证Key
     */
    fun isAdReady(verifyKey: String): Boolean {
        // find returns the first entry with this key, so if one key was loaded twice, the older ad
        // is checked. No entry, or an ad that is not a TTRewardVideoAd, gives false.
        val rewardVideoAd = (rewardAdList.find { it.verifyKey == verifyKey }?.ad)
        if (rewardVideoAd is TTRewardVideoAd) {
            // The list holding the ad is not enough: readiness also needs the mediation manager to
            // exist and report isReady.
            if (rewardVideoAd.mediationManager != null && rewardVideoAd.mediationManager.isReady) {
                return true
            }
        }
        return false
    }

    /**
     * 广告加载
     *
     * @param unionId       广告位Id
     * @param userId    用户Id
     * @param verifyKey  验证Key
     * @param callBack  回调函数
     */
    fun loadAd(
        activity: Activity,
        unionId: String,
        verifyKey: String,
        userId: String = "",
        callBack: (result: Any) -> Unit,
    ) {
        // This one map is shared by every event of this load and changed in place. Each callback
        // gets the same instance, so a caller holding on to it will see action change with later
        // events.
        val callback = hashMapOf<String, Any>(
            "verifyKey" to verifyKey,
            "adType" to 2
        )
        // With the SDK not ready, the error goes back at once and nothing is requested or stored.
        if (!TTAdSdk.isSdkReady()) {
            callback["action"] = "onAdError"
            callback["message"] = "sdk not ready"
            callBack(callback)
            return
        }

        // verifyKey is attached as the extra object under several network keys, so each ad network
        // receives the same key. Orientation 1 is sent as is.
        val adSlot = AdSlot.Builder().setCodeId(unionId).setOrientation(1)
            .setUserID(userId).setMediationAdSlot(
                MediationAdSlot.Builder()
                    .setBidNotify(true)
                    .setExtraObject("pangle", verifyKey)
                    .setExtraObject("gdt", verifyKey)
                    .setExtraObject("ks", verifyKey)
                    .setExtraObject("tt_gdt_developer_view", verifyKey)
                    .setExtraObject("tt_gdt_developer_view_logo", verifyKey)
                    .setExtraObject("gromoreExtra", verifyKey)
                    .build()
            ).build()
        TTAdSdk.getAdManager().createAdNative(activity)
            .loadRewardVideoAd(adSlot, object : TTAdNative.RewardVideoAdListener {

                // Only the message is reported. The numeric error code is dropped.
                override fun onError(code: Int, message: String) {
                    callback["action"] = "onAdError"
                    callback["message"] = message
                    callBack(callback)
                }

                // Both cache callbacks are empty. The ad is already stored at load time, and
                // readiness comes from mediationManager.isReady instead.
                override fun onRewardVideoCached() {

                }

                override fun onRewardVideoCached(ad: TTRewardVideoAd) {

                }

                override fun onRewardVideoAdLoad(ad: TTRewardVideoAd) {
                    ad.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            // 已展示的广告不能再次使用，从列表中移除
                            rewardAdList.removeIf { it.verifyKey == verifyKey }
                            // The callback entries are merged in last, so they replace any ecpm
                            // entries that share a key.
                            val ecpm = GroMoreAdManager.initShowEcpm(ad.mediationManager.showEcpm)
                            callback["action"] = "onAdShow"
                            ecpm.putAll(callback)
                            callBack(ecpm)
                        }

                        override fun onAdVideoBarClick() {
                            callback["action"] = "onAdClick"
                            callBack(callback)
                        }

                        override fun onAdClose() {
                            callback["action"] = "onAdClose"
                            callBack(callback)
                        }

                        override fun onVideoComplete() {
                            callback["action"] = "onVideoComplete"
                            callBack(callback)
                        }

                        override fun onVideoError() {
                            callback["action"] = "onVideoError"
                            callBack(callback)
                        }

                        // Reward results are reported from onRewardArrived below, not from here.
                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String,
                            errorCode: Int,
                            errorMsg: String
                        ) {

                        }

                        override fun onSkippedVideo() {
                            callback["action"] = "onAdSkip"
                            callBack(callback)
                        }

                        override fun onRewardArrived(
                            isRewardValid: Boolean,
                            rewardType: Int,
                            extraInfo: Bundle
                        ) {
                            // A copy is used so that isReward never gets into the shared map seen
                            // by later events.
                            val rewardParams: MutableMap<String, Any> = HashMap()
                            rewardParams.putAll(callback)
                            rewardParams["action"] = "onAdReward"
                            rewardParams["isReward"] = isRewardValid
                            callBack(rewardParams)
                        }
                    })

                    // The interaction listener is set before the ad is stored, so no show event
                    // can be missed.
                    rewardAdList.add(GroMoreAdInfo().apply {
                        this.adType = 2
                        this.unionId = unionId
                        this.verifyKey = verifyKey
                        this.ad = ad
                    })
                    // onAdLoad is sent only after the entry is in the list, so a call to showAd
                    // from this callback finds the ad.
                    callback["action"] = "onAdLoad"
                    callBack(callback)
                }
            })

    }

    /**
     * 广告展示
     *
     * @param verifyKey 验证Key
     */
    fun showAd(activity: Activity, verifyKey: String): Boolean {
        // If the ad is not ready, false is returned and no callback is sent.
        if (!isAdReady(verifyKey)) {
            return false
        }
        val rewardVideoAd = (rewardAdList.find { it.verifyKey == verifyKey }?.ad)
        if (rewardVideoAd is TTRewardVideoAd) {
            // The entry stays in the list until onAdShow fires and removes it.
            rewardVideoAd.showRewardVideoAd(activity)
            return true
        }
        return false
    }
}
