/*
 * Runs one deferred action picked by an integer mode, casting the stored target to the type that
 * mode needs: mode 0 hides a view and reloads the host activity's web view, 1 and 2 execute a
 * task, 3 and 4 send a win notification priced from the target's CPM, and any other mode flushes
 * the identifier statistics counters. Whoever builds the runnable must pair each mode with the
 * matching target type, or run fails with ClassCastException.
 */
package app.oauth.ui;

import tasks.CallbackTask;
import tasks.RetryTask;

import ads.adapter.AdListenerAdapter;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import bidding.BidWinNotifier;
import bidding.BidWinNotifierAlt;
import identifier.IdStatistics;

public final class ActionRunnable implements Runnable {
    /**
     * Values outside 0 to 4 fall to the statistics flush, which expects an IdStatistics target.
     */
    public final int mode;
    public final Object target;

    public ActionRunnable(final Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                ReloadClickListener r = (ReloadClickListener) this.target;
                r.view.setVisibility(View.INVISIBLE);
                r.activity.webView.reload();
                return;
            case 1:
                ((RetryTask) this.target).execute();
                return;
            case 2:
                ((CallbackTask) this.target).execute();
                return;
            case 3:
                BidWinNotifier b = (BidWinNotifier) this.target;
                // If the CPM has a fractional part, the int cast truncates it, so 2.9 is sent as
                // 2.
                b.ad.sendWinNotification((int) b.getCpm());
                return;
            case 4:
                BidWinNotifierAlt ba = (BidWinNotifierAlt) this.target;
                ba.ad.sendWinNotification((int) ba.getCpm());
                return;
            default:
                // Writes the pending identifier statistics to the vivo provider and resets the counters.
                int total = IdStatistics.oaidRequestCount + IdStatistics.oaidResultCount + IdStatistics.oaidEmptyCount + IdStatistics.oaidErrorCount +
                        (IdStatistics.vaidRequestCount + IdStatistics.vaidResultCount + IdStatistics.vaidEmptyCount + IdStatistics.vaidErrorCount) +
                        (IdStatistics.aaidRequestCount + IdStatistics.aaidResultCount + IdStatistics.aaidEmptyCount + IdStatistics.aaidErrorCount);
                if (total > 0) {
                    // bulkInsert takes an array, so the single row is wrapped in a one-element
                    // array and filled through the values alias.
                    ContentValues[] valuesArray = new ContentValues[]{new ContentValues()};
                    ContentValues values = valuesArray[0];
                    // Each identifier type becomes one column, built by formatCounts from its
                    // request, result, empty and error counters in that order.
                    values.put("oaid", IdStatistics.formatCounts((IdStatistics) this.target, IdStatistics.oaidRequestCount, IdStatistics.oaidResultCount, IdStatistics.oaidEmptyCount, IdStatistics.oaidErrorCount));
                    values.put("vaid", IdStatistics.formatCounts((IdStatistics) this.target, IdStatistics.vaidRequestCount, IdStatistics.vaidResultCount, IdStatistics.vaidEmptyCount, IdStatistics.vaidErrorCount));
                    values.put("aaid", IdStatistics.formatCounts((IdStatistics) this.target, IdStatistics.aaidRequestCount, IdStatistics.aaidResultCount, IdStatistics.aaidEmptyCount, IdStatistics.aaidErrorCount));
                    AdListenerAdapter adapter = IdStatistics.adapter;
                    // Dereferencing the adapter here means a null adapter throws outside the try,
                    // before any insert or reset.
                    adapter.getClass();
                    Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/STATISTICS_vivo");
                    if (uri != null) {
                        try {
                            // The adapter's target must be a Context; a failed cast or provider
                            // error is caught and only logged.
                            Context ctx = (Context) adapter.target;
                            ContentResolver resolver = ctx.getContentResolver();
                            int inserted = resolver.bulkInsert(uri, valuesArray);
                            StringBuilder message = new StringBuilder();
                            message.append("insert:");
                            message.append(inserted);
                            Log.d("VMS_SDK_DB", message.toString());
                        } catch (Exception ex) {
                            Log.e("VMS_SDK_DB", "return insert is error");
                        }
                    }
                    // Counters are cleared whether or not the insert succeeded, so counts from a
                    // failed write are dropped rather than kept for the next flush.
                    IdStatistics.aaidResultCount = 0;
                    IdStatistics.aaidRequestCount = 0;
                    IdStatistics.vaidResultCount = 0;
                    IdStatistics.vaidRequestCount = 0;
                    IdStatistics.oaidResultCount = 0;
                    IdStatistics.oaidRequestCount = 0;
                    IdStatistics.aaidErrorCount = 0;
                    IdStatistics.aaidEmptyCount = 0;
                    IdStatistics.vaidErrorCount = 0;
                    IdStatistics.vaidEmptyCount = 0;
                    IdStatistics.oaidErrorCount = 0;
                    IdStatistics.oaidEmptyCount = 0;
                }
        }
    }
}
