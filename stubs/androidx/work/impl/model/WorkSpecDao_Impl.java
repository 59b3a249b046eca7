// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

import androidx.sqlite.SQLiteConnection;
import androidx.work.Data;
import androidx.work.WorkInfo;

public final class WorkSpecDao_Impl {
    /** Sets the output of a work spec. */
    public static void R(Data output, String id, SQLiteConnection connection) {
        Statements.run(connection, "UPDATE `WorkSpec` SET `output` = ? WHERE `id` = ?", output.values.toString(), id);
    }

    /** Sets the state of a work spec. */
    public static void d(WorkInfo.State state, String id, SQLiteConnection connection) {
        Statements.run(connection, "UPDATE `WorkSpec` SET `state` = ? WHERE `id` = ?", state.ordinal(), id);
    }
}
