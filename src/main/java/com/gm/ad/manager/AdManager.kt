/*
 * Connects a Flutter engine to the ad code by registering three platform view factories and
 * opening the ad_manager method channel. Each incoming call goes to SdkManager.handleMethod with
 * two callbacks: one answers the call once, and the other pushes later events back over the same
 * channel. configureFlutterEngine must run before any channel traffic, and each run replaces the
 * stored channel.
 */
package com.gm.ad.manager

import android.app.Activity
import com.gm.ad.DataCallBack
import com.gm.ad.view.BannerAdViewFactory
import com.gm.ad.view.NativeAdViewFactory
import com.gm.ad.view.SplashAdViewFactory
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel

object AdManager {
    private val nativeAdViewFactory = NativeAdViewFactory()
    private val bannerAdViewFactory = BannerAdViewFactory()
    private val splashAdViewFactory = SplashAdViewFactory()
    private var channel: MethodChannel? = null

    fun configureFlutterEngine(activity: Activity, flutterEngine: FlutterEngine){
        val messenger = flutterEngine.dartExecutor.binaryMessenger
        val registry = flutterEngine.platformViewsController.registry
        // These view type ids are the strings Flutter uses to create the matching native views.
        registry.registerViewFactory("native_ad_view", nativeAdViewFactory)
        registry.registerViewFactory("banner_ad_view", bannerAdViewFactory)
        registry.registerViewFactory("splash_ad_view", splashAdViewFactory)
        channel = MethodChannel(messenger, "ad_manager")
        channel?.setMethodCallHandler { call, result ->
            SdkManager.handleMethod(activity, call.method, call.arguments, object :DataCallBack<Any>(activity) {
                override fun onDone(data: Any) {
                    result.success(data)
                }

                override fun onError(error: String) {
                    super.onError(error)
                    // Reports an empty error code with the message as the error text.
                    result.error("", error,null)
                }
            }, object :DataCallBack<Any>(activity) {
                // Later events are pushed back to Flutter under the same method name
                override fun onDone(data: Any) {
                    channel?.invokeMethod(call.method, data)
                }
            })
        }
    }
}
