// Stand-in for androidx.media3 (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.media3.common.util;

public final class NetworkTypeObserver {
    public int networkType;

    /** Tells a listener the current network type. */
    public static void a(NetworkTypeObserver observer, Listener listener) {
        listener.onNetworkTypeChanged(observer.networkType);
    }

    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }
}
