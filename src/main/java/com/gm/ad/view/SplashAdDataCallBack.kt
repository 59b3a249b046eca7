/*
 * Shows a loaded splash ad by replacing the layout's children with the result, which must be a
 * View.
 */
package com.gm.ad.view

import android.view.View
import android.widget.LinearLayout

import com.gm.ad.DataCallBack

class SplashAdDataCallBack(private val layout: LinearLayout) : DataCallBack<Any>() {
    override fun onDone(t: Any) {
        layout.removeAllViews()
        layout.addView(t as View)
    }
}
