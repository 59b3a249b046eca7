// Stand-in for the Flutter engine's callback cache (the engine can't be had here): Dart registers
// a callback under a handle, and the host looks it up by that handle.
package io.flutter.view;

import java.util.HashMap;
import java.util.Map;

public final class FlutterCallbackInformation {
    private static final Map<Long, FlutterCallbackInformation> CALLBACKS = new HashMap<>();

    public final String callbackName;
    public final String callbackClassName;
    public final String callbackLibraryPath;

    public FlutterCallbackInformation(String callbackName, String callbackClassName, String callbackLibraryPath) {
        this.callbackName = callbackName;
        this.callbackClassName = callbackClassName;
        this.callbackLibraryPath = callbackLibraryPath;
    }

    /** Dart's side: registers a callback under its handle. */
    public static void registerFromDart(long handle, FlutterCallbackInformation information) {
        CALLBACKS.put(handle, information);
    }

    public static FlutterCallbackInformation lookupCallbackInformation(long handle) {
        return CALLBACKS.get(handle);
    }
}
