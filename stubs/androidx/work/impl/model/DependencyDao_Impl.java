// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class DependencyDao_Impl {
    /** Inserts the entity through the connection. */
    public static void b(DependencyDao_Impl dao, Dependency entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `Dependency` (`work_spec_id`, `prerequisite_id`) VALUES (?,?)", entity.workSpecId, entity.prerequisiteId);
    }
}
