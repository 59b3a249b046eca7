package app.oauth.ui;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Shows the page it is started for (its intent's data) in its web view. When the page fails to
 * load, an error view over it offers to reload the page or to open the device settings.
 */
public class HostActivity extends Activity {
    public WebView webView;
    public View errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        LinearLayout error = new LinearLayout(this);
        error.setOrientation(LinearLayout.VERTICAL);
        errorView = error;
        error.setVisibility(View.INVISIBLE);
        Button reload = new Button(this);
        reload.setText("Reload");
        reload.setOnClickListener(new ReloadClickListener(this, errorView));
        error.addView(reload);
        Button settings = new Button(this);
        settings.setText("Settings");
        settings.setOnClickListener(new SettingsClickListener(this));
        error.addView(settings);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @SuppressWarnings("deprecation")
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorView.setVisibility(View.VISIBLE);
            }
        });
        FrameLayout root = new FrameLayout(this);
        root.addView(webView);
        root.addView(errorView);
        setContentView(root);
        Uri page = getIntent().getData();
        if (page != null) {
            webView.loadUrl(page.toString());
        }
    }
}
