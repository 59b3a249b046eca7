/*
 * Exposes a layout as a Flutter platform view that BannerAdViewFactory.addAd fills when created;
 * dispose empties it, and args must be a Map.
 */
package com.gm.ad.view

import android.view.View
import android.widget.LinearLayout

import io.flutter.plugin.platform.PlatformView

class BannerAdPlatformView(args: Any?, private val layout: LinearLayout) : PlatformView {
    init {
        BannerAdViewFactory.addAd(layout, args as Map<*, *>)
    }

    override fun getView(): View = layout

    override fun dispose() {
        layout.removeAllViews()
    }
}
