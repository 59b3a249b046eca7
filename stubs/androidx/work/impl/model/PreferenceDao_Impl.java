// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;

public final class PreferenceDao_Impl {
    /** Inserts the entity through the connection. */
    public static void c(PreferenceDao_Impl dao, Preference entity, SQLiteConnection connection) {
        Statements.run(connection, "INSERT OR REPLACE INTO `Preference` (`key`, `long_value`) VALUES (?,?)", entity.key, entity.value);
    }
}
