/*
 * A click posts a mode 0 ActionRunnable to the UI thread, which hides the stored view and reloads
 * the activity's web view.
 */
package app.oauth.ui;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {

    public final View view;
    public final HostActivity activity;

    public ReloadClickListener(HostActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onClick(View ignored) {
        final Runnable runnable = new ActionRunnable(this, 0);
        this.activity.runOnUiThread(runnable);
    }
}
