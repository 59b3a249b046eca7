// Stand-in for androidx.browser (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.browser.trusted;

import android.net.Uri;

import java.util.HashSet;
import java.util.Set;

public final class TrustedWebActivityServiceConnectionPool {
    public final Set<Uri> connectedOrigins = new HashSet<>();

    /** Drops the connection of an origin whose service went away. */
    public static void a(TrustedWebActivityServiceConnectionPool pool, Uri origin) {
        pool.connectedOrigins.remove(origin);
    }
}
