// Stand-in for the Sigmob ad SDK (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package com.sigmob.sdk.videoAd;

import android.graphics.Bitmap;

public final class j_2 {
    public Bitmap cover;

    /** Takes the cover image of the video ad. */
    public static void b0(j_2 ad, Bitmap cover) {
        ad.cover = cover;
    }
}
