// Stand-in for WorkManager (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package androidx.work;

import java.util.LinkedHashMap;
import java.util.Map;

/** A work's input or output values. */
public final class Data {
    public final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "Data " + values;
    }
}
