// Stand-in for androidx.webkit (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.webkit;

public final class WebViewCompat {
    public interface WebViewStartUpCallback {
        void onSuccess(WebViewStartUpResult result);
    }

    /** Reports a finished web view start-up. */
    public static void d(WebViewStartUpCallback callback, WebViewStartUpResult result) {
        callback.onSuccess(result);
    }
}
