// Stand-in for androidx.work (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.work.impl.background.greedy;

import androidx.work.impl.StartStopToken;

public final class TimeLimiter {
    /** The time of a token's work is up: the work stops. */
    public static void a(TimeLimiter limiter, StartStopToken token) {
        token.stopped = true;
    }
}
