// Stand-in for androidx.media3 (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.media3.common.util;

import playback.PlayerEvent;
import playback.PlayerEventSink;

public final class Util {
    /** Hands an event to its sink. */
    public static void b(PlayerEventSink sink, PlayerEvent event) {
        sink.send(event);
    }
}
