// Stand-in for androidx.media3 (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.media3.common;

import java.util.ArrayList;
import java.util.List;

import playback.PlayerEvent;

public class SimpleBasePlayer {
    public final List<Object> listeners = new ArrayList<>();

    /** Sends an event to each of the player's listeners. */
    public static void p(SimpleBasePlayer player, PlayerEvent event) {
        for (Object listener : player.listeners) event.applyTo(listener);
    }
}
