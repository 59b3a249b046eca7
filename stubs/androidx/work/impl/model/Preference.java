// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work.impl.model;

public final class Preference {
    public final String key;
    public final long value;

    public Preference(String key, long value) {
        this.key = key;
        this.value = value;
    }
}
