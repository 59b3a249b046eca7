// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Data;
import androidx.work.WorkInfo;

public final class WorkSpecDao_Impl {
    private static void update(String column, Object value, String id, SQLiteConnection connection) {
        try (SQLiteStatement statement = connection.prepare("UPDATE `WorkSpec` SET `" + column + "` = ? WHERE `id` = ?")) {
            if (value instanceof Long) statement.bindLong(1, (Long) value);
            else statement.bindText(1, value.toString());
            statement.bindText(2, id);
            statement.step();
        }
    }

    /** Sets the output of a work spec. */
    public static void R(Data output, String id, SQLiteConnection connection) {
        update("output", output.values.toString(), id, connection);
    }

    /** Sets the state of a work spec. */
    public static void d(WorkInfo.State state, String id, SQLiteConnection connection) {
        update("state", (long) state.ordinal(), id, connection);
    }
}
