// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class DependencyDao_Impl {
    /** Inserts the entity through the connection. */
    public static void b(DependencyDao_Impl dao, Dependency entity, SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `Dependency` (`work_spec_id`, `prerequisite_id`) VALUES (?,?)")) {
            statement.bindText(1, entity.workSpecId);
            statement.bindText(2, entity.prerequisiteId);
            statement.step();
        }
    }
}
