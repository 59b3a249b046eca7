/*
 * When the bound view is clicked, opens the system Settings screen, started from the host
 * activity.
 */
package app.oauth.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {

    public final HostActivity activity;

    public SettingsClickListener(HostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // NEW_TASK runs Settings in a task of its own instead of stacking it on the host
        // activity's task.
        final int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED;

        Intent it = new Intent(Settings.ACTION_SETTINGS);
        it.setFlags(flags);
        activity.startActivity(it);
    }
}
