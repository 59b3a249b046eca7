// Stand-in for androidx.lifecycle (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.lifecycle;

public final class DispatchQueue {
    /** Runs a queued runnable. */
    public static void a(DispatchQueue queue, Runnable runnable) {
        runnable.run();
    }
}
