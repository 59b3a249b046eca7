// Stand-in for androidx.work (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.work.impl;

public final class StartStopToken {
    public boolean stopped;
}
