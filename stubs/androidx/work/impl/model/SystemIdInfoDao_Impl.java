// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class SystemIdInfoDao_Impl {
    /** Inserts the entity through the connection. */
    public static void e(SystemIdInfoDao_Impl dao, SystemIdInfo entity, SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`, `system_id`) VALUES (?,?)")) {
            statement.bindText(1, entity.workSpecId);
            statement.bindLong(2, entity.systemId);
            statement.step();
        }
    }
}
