package com.gm.ad.manager

import android.app.Activity
import com.gm.ad.DataCallBack
import com.gm.ad.sdk.GroMoreAdManager

object SdkManager {

    fun handleMethod(activity:Activity? = null, method:String, arguments:Any?, back: DataCallBack<Any>? = null, back1: DataCallBack<Any>? = null){

        when (method) {
            "initAdSdk" -> {
                val args = arguments as Map<String, Any?>;
                GroMoreAdManager.initSdk(activity!!, args["appId"] as String){
                    if(it.first){
                        back?.setDone(true)
                    } else {
                        back?.setError(it.second)
                    }
                }

            }
            "loadAd" -> {
                // Width and height may be absent or null and default to 0; a missing or mistyped
                // value for the other keys throws.
                val args = arguments as Map<String, Any?>
                GroMoreAdManager.loadAd(
                    activity!!,
                    args["adType"] as Int,
                    args["unionId"] as String,
                    args["verifyKey"] as String,
                    args["userId"] as String,
                    args["width"] as Int? ?: 0,
                    args["height"] as Int? ?: 0
                ) {
                    back1?.setDone(it)
                }
                // Answers the call as soon as loading starts; the loaded result arrives later
                // through back1.
                back?.setDone(true)
            }
            "isAdReady" -> {
                val args = arguments as Map<String, Any?>
                back?.setDone(
                    GroMoreAdManager.isAdReady(
                        args["adType"] as Int,
                        args["verifyKey"] as String
                    )
                )
            }
            "showAd" -> {
                val args = arguments as Map<String, Any?>
                // Types other than 2 and 3 always answer false.
                back?.setDone(GroMoreAdManager.showAd(activity!!, args["adType"] as Int, args["verifyKey"] as String))
            }
            "getAd" -> {
                val args = arguments as Map<String, Any?>
                val ad = GroMoreAdManager.getAd(args["adType"] as Int, args["verifyKey"] as String)
                if (ad != null) {
                    back?.setDone(ad)
                } else {
                    // Only types 1, 4 and 5 can produce an ad; every other type ends here.
                    back?.setError("ad = null")
                }
            }
            else -> back?.setError("method not found")
        }
    }
}
