// Stand-in for androidx.room (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.room;

public final class TransactionExecutor {
    public int ran;

    /** Runs one task of the executor. */
    public static void a(Runnable task, TransactionExecutor executor) {
        task.run();
        executor.ran++;
    }
}
