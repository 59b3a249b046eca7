/*
 * Creates splash ad platform views for Flutter. Each create call builds a full-width, wrap-height
 * LinearLayout with centred, vertically stacked children. It then passes that layout with the
 * creation args to SplashAdPlatformView, which loads the ad into it.
 */
package com.gm.ad.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import io.flutter.plugin.common.StandardMessageCodec
import io.flutter.plugin.platform.PlatformView
import io.flutter.plugin.platform.PlatformViewFactory

class SplashAdViewFactory : PlatformViewFactory(StandardMessageCodec.INSTANCE) {
    companion object {
        /** The empty click listener set on the layout. */
        @JvmStatic
        fun ignore(view: View?) {}
    }

    override fun create(context: Context, viewId: Int, args: Any?): PlatformView {
        val layout = LinearLayout(context)
        layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.gravity = Gravity.CENTER
        layout.orientation = LinearLayout.VERTICAL
        // The empty listener makes the layout clickable but does nothing on a tap.
        layout.setOnClickListener { }
        return SplashAdPlatformView(args, layout)
    }
}
