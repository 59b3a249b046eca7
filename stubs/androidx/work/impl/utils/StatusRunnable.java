// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;

import kotlin.jvm.functions.Function1;

public final class StatusRunnable {
    /** Reads a status from the work database with a query. */
    public static Object e(Function1<WorkDatabase, Object> query, WorkDatabase database) {
        return query.invoke(database);
    }
}
