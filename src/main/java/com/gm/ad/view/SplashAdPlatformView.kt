/*
 * Exposes a layout as a Flutter platform view. When created, it asks SdkManager for an ad of type
 * 1 using the args' verifyKey, and SplashAdDataCallBack places the result in the layout; dispose
 * empties it.
 */
package com.gm.ad.view

import android.view.View
import android.widget.LinearLayout

import com.gm.ad.manager.SdkManager

import io.flutter.plugin.platform.PlatformView

class SplashAdPlatformView(args: Any?, private val layout: LinearLayout) : PlatformView {
    init {
        SdkManager.handleMethod(method = "getAd", arguments = mapOf(
                "adType" to 1,
                "verifyKey" to (args as Map<*, *>)["verifyKey"]
        ), callBack = SplashAdDataCallBack(layout))
    }

    override fun getView(): View = layout

    override fun dispose() {
        layout.removeAllViews()
    }
}
