// Stand-in for WorkManager (androidx.work is not served): only the members the project calls,
// doing the plain thing their names and argument types imply.
package androidx.work.impl;

public class WorkManagerImpl {
    private final WorkDatabase workDatabase;

    public WorkManagerImpl(WorkDatabase workDatabase) {
        this.workDatabase = workDatabase;
    }

    public WorkDatabase getWorkDatabase() {
        return workDatabase;
    }
}
