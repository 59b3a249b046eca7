// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/** Runs one statement through a connection, binding each value in order. */
final class Statements {
    private Statements() {
    }

    static void run(SQLiteConnection connection, String sql, Object... values) {
        try (SQLiteStatement statement = connection.prepare(sql)) {
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) statement.bindNull(i + 1);
                else if (values[i] instanceof Number) statement.bindLong(i + 1, ((Number) values[i]).longValue());
                else statement.bindText(i + 1, String.valueOf(values[i]));
            }
            statement.step();
        }
    }
}
