// Stand-in for androidx.fragment (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.fragment.app.strictmode;

public class Violation extends RuntimeException {
    public Violation(String message) {
        super(message);
    }
}
