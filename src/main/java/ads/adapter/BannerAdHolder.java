package ads.adapter;

import android.util.SparseArray;

import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import java.util.function.Function;

import events.EventArrays;

/** A banner request: its view, the banner once received, and the callback of the load result. */
public class BannerAdHolder {
    public static final int EVENT_LOAD_FAIL = 60007;
    public static final int KEY_ERROR = 50006;

    public UnifiedBannerView bannerView;
    public BannerAd bannerAd;
    public Function<SparseArray<?>, Object> loadCallback;

    /** Reports a failed load, with its error, to the load callback. */
    public static void handleNoAd(BannerAdHolder holder, AdError adError) {
        if (holder.loadCallback != null) {
            SparseArray<Object> array = new SparseArray<>();
            EventArrays.putEvent(EVENT_LOAD_FAIL, array, EventArrays.KEY_EVENT, EventArrays.KEY_TYPE, Void.class);
            array.put(KEY_ERROR, new AdErrorWrapper(adError));
            holder.loadCallback.apply(array);
        }
    }
}
