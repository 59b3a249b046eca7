// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class WorkProgressDao_Impl {
    /** Inserts the entity through the connection. */
    public static void d(WorkProgressDao_Impl dao, WorkProgress entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `WorkProgress` (`work_spec_id`, `progress`) VALUES (?,?)", entity.workSpecId, entity.progress);
    }
}
