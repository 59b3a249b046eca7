// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class WorkTagDao_Impl {
    /** Inserts the entity through the connection. */
    public static void a(WorkTagDao_Impl dao, WorkTag entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `WorkTag` (`tag`, `work_spec_id`) VALUES (?,?)", entity.tag, entity.workSpecId);
    }
}
