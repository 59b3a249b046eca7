package intents;

import android.content.Intent;

/** The result intents of the login screen. */
public final class ResultIntents {
    public static final String EXTRA_ERROR_CODE = "extra_oauth_error_code";
    public static final String EXTRA_ERROR_MESSAGE = "extra_oauth_error_message";

    private ResultIntents() {
    }

    /** A failed login's result: its error code and message. */
    public static Intent failureIntent(int code, String message) {
        return new Intent().putExtra(EXTRA_ERROR_CODE, code).putExtra(EXTRA_ERROR_MESSAGE, message);
    }
}
