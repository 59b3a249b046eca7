// Stand-in for the background downloader plugin (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package com.bbflight.background_downloader;

import io.flutter.plugin.common.MethodChannel;

public final class u_2 {
    /** The channel to the Dart callbacks. */
    public static MethodChannel b_3;
}
