// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class PreferenceDao_Impl {
    /** Inserts the entity through the connection. */
    public static void c(PreferenceDao_Impl dao, Preference entity, SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?,?)")) {
            statement.bindText(1, entity.key);
            statement.bindLong(2, entity.value);
            statement.step();
        }
    }
}
