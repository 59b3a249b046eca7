/*
 * Dispatches a method name and its argument map to GroMoreAdManager, answering through callBack
 * and sending loadAd events through eventCallBack. Entries of the map are cast to the types each
 * method expects, so a missing or mistyped entry throws instead of being reported through
 * callBack. Unknown method names are answered with an error. The two static forwarders repeat the
 * init and load callback logic as standalone functions.
 */
package com.gm.ad.manager

import android.app.Activity
import com.gm.ad.DataCallBack
import com.gm.ad.sdk.GroMoreAdManager

object SdkManager {

    fun handleMethod(activity:Activity? = null, method:String, arguments:Any?, callBack: DataCallBack<Any>? = null, eventCallBack: DataCallBack<Any>? = null){

        when (method) {
            "initAdSdk" -> {
                val args = arguments as Map<String, Any?>;
                // The activity must be given for init, load and show, as the !! throws when it is
                // null.
                GroMoreAdManager.initSdk(activity!!, args["appId"] as String){
                    if(it.first){
                        callBack?.setDone(true)
                    } else {
                        callBack?.setError(it.second)
                    }
                }

            }
            "loadAd" -> {
                val args = arguments as Map<String, Any?>
                // Width and height default to 0 when absent, and adType picks the format, e.g. 2
                // loads a reward ad.
                GroMoreAdManager.loadAd(
                    activity!!,
                    args["adType"] as Int,
                    args["unionId"] as String,
                    args["verifyKey"] as String,
                    args["userId"] as String,
                    args["width"] as Int? ?: 0,
                    args["height"] as Int? ?: 0
                ) {
                    // The !! requires every load event to be non-null.
                    eventCallBack?.setDone(it!!)
                }
                // Answers the call as soon as loading starts; the loaded result arrives later
                // through eventCallBack.
                callBack?.setDone(true)
            }
            "isAdReady" -> {
                val args = arguments as Map<String, Any?>
                // Answers at once with whether a loaded ad exists for this type and key.
                callBack?.setDone(
                    GroMoreAdManager.isAdReady(
                        args["adType"] as Int,
                        args["verifyKey"] as String
                    )
                )
            }
            "showAd" -> {
                val args = arguments as Map<String, Any?>
                // Only reward and interstitial types can be shown here, and other types answer
                // false.
                callBack?.setDone(GroMoreAdManager.showAd(activity!!, args["adType"] as Int, args["verifyKey"] as String))
            }
            "getAd" -> {
                val args = arguments as Map<String, Any?>
                val ad = GroMoreAdManager.getAd(args["adType"] as Int, args["verifyKey"] as String)
                // A missing ad is reported as an error rather than as a null result.
                if (ad != null) {
                    callBack?.setDone(ad)
                } else {
                    callBack?.setError("ad = null")
                }
            }
            else -> callBack?.setError("method not found")
        }
    }

    /** The initAdSdk result callback of [handleMethod]: true once the SDK is up, else its message. */
    @JvmStatic
    fun forwardResult(callBack: DataCallBack<Any>?, result: Pair<Boolean, String>): Any {
        if (result.first) {
            callBack?.setDone(true)
        } else {
            callBack?.setError(result.second)
        }
        return Unit
    }

    /** The loadAd event callback of [handleMethod]: hands each event on. */
    @JvmStatic
    fun forwardAny(callBack: DataCallBack<Any>?, data: Any): Any {
        callBack?.setDone(data)
        return Unit
    }
}
