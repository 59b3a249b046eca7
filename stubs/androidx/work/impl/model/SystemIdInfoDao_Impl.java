// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class SystemIdInfoDao_Impl {
    /** Inserts the entity through the connection. */
    public static void e(SystemIdInfoDao_Impl dao, SystemIdInfo entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`, `system_id`) VALUES (?,?)", entity.workSpecId, entity.systemId);
    }
}
