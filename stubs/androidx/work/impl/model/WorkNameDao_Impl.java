// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class WorkNameDao_Impl {
    /** Inserts the entity through the connection. */
    public static void c(WorkNameDao_Impl dao, WorkName entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `WorkName` (`name`, `work_spec_id`) VALUES (?,?)", entity.name, entity.workSpecId);
    }
}
