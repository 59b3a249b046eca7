/*
 * Turns a login outcome into the web view activity's result and closes it: success returns the
 * auth result JSON as a string extra with RESULT_OK, and failure returns an intent built from the
 * error code and message with RESULT_CANCELED.
 */
package app.oauth.ui;

import android.app.Activity;
import android.content.Intent;

import com.baidu.oauth.sdkbqt.view.WebViewActivity;

import callback.LoginCallback;
import intents.ResultIntents;
import response.AuthResponse;
import response.ResponseBase;

public final class ActivityResultCallback implements LoginCallback {

    public final WebViewActivity activity;

    public ActivityResultCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBase response) {
        AuthResponse r = (AuthResponse) response;
        final Intent data = new Intent();
        data.putExtra("extra_oauth_result_json", r.resultJson.toString());
        this.activity.setResult(Activity.RESULT_OK, data);
        this.activity.finish();
    }

    @Override
    public void onFailure(ResponseBase response) {
        // Both callbacks cast to AuthResponse, so any other ResponseBase subtype throws
        // ClassCastException.
        ResponseBase r = (AuthResponse) response;
        final Intent data = ResultIntents.failureIntent(r.errorCode, r.errorMessage());
        this.activity.setResult(Activity.RESULT_CANCELED, data);
        this.activity.finish();
    }
}
