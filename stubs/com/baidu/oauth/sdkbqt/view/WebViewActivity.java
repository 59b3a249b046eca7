// Stand-in for the sign-in SDK's login screen (a sign-in service, not rebuilt here): a plain activity
// that a login result finishes.
package com.baidu.oauth.sdkbqt.view;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
