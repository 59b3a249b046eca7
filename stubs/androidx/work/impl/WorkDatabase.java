// Stand-in for WorkManager (androidx.work is not served): only the members the project calls,
// doing the plain thing their names and argument types imply.
package androidx.work.impl;

import androidx.work.WorkInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/** The state of each work, by its id. */
public class WorkDatabase {
    public final Map<String, WorkInfo.State> states = new LinkedHashMap<>();
}
