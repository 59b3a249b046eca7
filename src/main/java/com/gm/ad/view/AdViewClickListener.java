/*
 * Click listener that hands the clicked view to one ad view factory's ignore method, chosen by
 * kind.
 */
package com.gm.ad.view;

import android.view.View;

public final class AdViewClickListener implements View.OnClickListener {
    public final int kind;

    public AdViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Kind 0 picks banner and 1 picks native; every other value falls through to splash.
        if (kind == 0) {
            BannerAdViewFactory.ignore(view);
        } else if (kind != 1) {
            SplashAdViewFactory.ignore(view);
        } else {
            NativeAdViewFactory.ignore(view);
        }
    }
}
