package ads.adapter;

import com.qq.e.comm.util.AdError;

/** An ad network error as the mediation SDK reads it: code and message, or none. */
public class AdErrorWrapper {
    public final int code;
    public final String message;

    public AdErrorWrapper(AdError adError) {
        this.code = adError == null ? 0 : adError.getErrorCode();
        this.message = adError == null ? null : adError.getErrorMsg();
    }
}
