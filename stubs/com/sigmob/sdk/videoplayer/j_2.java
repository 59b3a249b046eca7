// Stand-in for the Sigmob ad SDK (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package com.sigmob.sdk.videoplayer;

import android.media.MediaPlayer;

public final class j_2 {
    public MediaPlayer player;

    /** Takes the prepared media player. */
    public static void t(j_2 view, MediaPlayer player) {
        view.player = player;
    }
}
