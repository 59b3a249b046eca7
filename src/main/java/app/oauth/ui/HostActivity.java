package app.oauth.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/** Shows a web page in its web view. */
public class HostActivity extends Activity {
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
    }
}
