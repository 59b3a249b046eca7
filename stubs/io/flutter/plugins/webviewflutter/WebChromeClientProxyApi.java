// Stand-in for the webview_flutter plugin (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package io.flutter.plugins.webviewflutter;

import android.webkit.JsPromptResult;

public final class WebChromeClientProxyApi {
    public static final class WebChromeClientImpl {
        /** Answers a page's dialog with Dart's answer: confirmed on true, cancelled otherwise. */
        public static void j(WebChromeClientImpl client, JsPromptResult result, ResultCompat<Boolean> answer) {
            if (Boolean.TRUE.equals(answer.getOrNull())) result.confirm();
            else result.cancel();
        }
    }
}
