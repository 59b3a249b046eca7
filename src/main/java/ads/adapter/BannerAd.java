package ads.adapter;

import com.qq.e.ads.banner2.UnifiedBannerView;

import mediation.AdEventNotifier;

/** A loaded banner: its view, and the event callback its events reach. */
public class BannerAd extends AdEventNotifier {
    public final int kind;
    public UnifiedBannerView bannerView;

    public BannerAd(int kind) {
        this.kind = kind;
    }
}
