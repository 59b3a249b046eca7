// Stand-in for the Sigmob ad SDK (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package com.sigmob.sdk.base.utils;

import android.view.View;
import android.view.ViewGroup;

public final class r_2 {
    /** Removes a view from a parent. */
    public static void b(ViewGroup parent, View view) {
        parent.removeView(view);
    }
}
