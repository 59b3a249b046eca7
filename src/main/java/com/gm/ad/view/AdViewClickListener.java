package com.gm.ad.view;

import android.view.View;

public final class AdViewClickListener implements View.OnClickListener {
    public final int kind;

    public AdViewClickListener(int i) {
        this.kind = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            BannerAdViewFactory.ignore(view);
        } else if (i != 1) {
            SplashAdViewFactory.ignore(view);
        } else {
            NativeAdViewFactory.ignore(view);
        }
    }
}
