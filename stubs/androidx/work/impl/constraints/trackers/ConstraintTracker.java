// Stand-in for androidx.work (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.work.impl.constraints.trackers;

import java.util.List;

public class ConstraintTracker<T> {
    public T state;

    public interface ConstraintListener<T> {
        void onConstraintChanged(T state);
    }

    /** Tells each listener the tracker's state. */
    @SuppressWarnings("unchecked")
    public static void a(List<?> listeners, ConstraintTracker<?> tracker) {
        for (Object listener : listeners) ((ConstraintListener<Object>) listener).onConstraintChanged(tracker.state);
    }
}
