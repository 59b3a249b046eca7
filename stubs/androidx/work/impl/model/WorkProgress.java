// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

public final class WorkProgress {
    public final String workSpecId;
    public final String progress;

    public WorkProgress(String workSpecId, String progress) {
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
