/*
 * Creates banner ad platform views for Flutter. create builds a full-width, centred, vertical
 * LinearLayout and passes it with the creation args to BannerAdPlatformView, which calls addAd.
 * addAd asks SdkManager for an ad of type 5 using the args' verifyKey. On success it replaces the
 * layout's children with the returned view; on error it only clears them. The optional callBack
 * receives setDone(true) or the error text.
 */
package com.gm.ad.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import com.gm.ad.DataCallBack
import com.gm.ad.manager.SdkManager

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class BannerAdViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    companion object {
        /** The empty click listener set on the layout. */
        @JvmStatic
        fun ignore(view: View?) {}

        /**
         * Loads a banner ad into [layout] and reports success or failure to [callBack], if given.
         * Used by [BannerAdPlatformView].
         */
        fun addAd(layout: LinearLayout, data: Map<*, *>, callBack: DataCallBack<Any>? = null) {
            SdkManager.handleMethod(method = "getAd", arguments = mapOf(
                    "adType" to 5,
                    "verifyKey" to data["verifyKey"]
            ), callBack = object : DataCallBack<Any>() {
                override fun onDone(t: Any) {
                    layout.removeAllViews()
                    // The result must be a View, or this cast throws.
                    layout.addView(t as View)
                    callBack?.setDone(true)
                }

                override fun onError(error: String) {
                    layout.removeAllViews()
                    callBack?.setError(error)
                }
            })
        }
    }

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.gravity = Gravity.CENTER
        layout.orientation = LinearLayout.VERTICAL
        // The empty listener makes the layout clickable but does nothing on a tap.
        layout.setOnClickListener { }
        return BannerAdPlatformView(args, layout)
    }
}
