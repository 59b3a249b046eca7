// Stand-in for WorkManager (androidx.work is not served): only the members the project calls,
// doing the plain thing their names and argument types imply.
package androidx.work.impl.utils;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.Map;
import java.util.UUID;

public final class CancelWorkRunnable {
    private static void cancel(WorkDatabase database, String id) {
        WorkInfo.State state = database.states.get(id);
        if (state != null && !state.isFinished()) database.states.put(id, WorkInfo.State.CANCELLED);
    }

    /** Cancels the work of an id, unless it has finished. */
    public static void c(WorkManagerImpl workManager, UUID id) {
        cancel(workManager.getWorkDatabase(), id.toString());
    }

    /** Cancels the work of an id, unless it has finished. */
    public static void d(WorkManagerImpl workManager, UUID id) {
        c(workManager, id);
    }

    /** Cancels all unfinished work of a database. */
    public static void f(WorkDatabase database, WorkManagerImpl workManager) {
        for (Map.Entry<String, WorkInfo.State> work : database.states.entrySet()) cancel(database, work.getKey());
    }
}
