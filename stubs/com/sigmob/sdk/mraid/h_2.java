// Stand-in for the Sigmob ad SDK (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package com.sigmob.sdk.mraid;

import android.content.Context;

public final class h_2 {
    public Context context;

    /** Takes the context it works in. */
    public static void j(h_2 controller, Context context) {
        controller.context = context;
    }
}
