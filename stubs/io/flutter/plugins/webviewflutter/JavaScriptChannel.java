// Stand-in for the webview_flutter plugin (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package io.flutter.plugins.webviewflutter;

import java.util.ArrayList;
import java.util.List;

public class JavaScriptChannel {
    public final List<String> posted = new ArrayList<>();

    /** Posts a message from the page to the channel. */
    public static void a(JavaScriptChannel channel, String message) {
        channel.posted.add(message);
    }
}
