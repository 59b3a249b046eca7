// Stand-in for androidx.fragment (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.fragment.app.strictmode;

public final class FragmentStrictMode {
    public interface OnViolationListener {
        void onViolation(Violation violation);
    }

    public static final class Policy {
        public final OnViolationListener listener;

        public Policy(OnViolationListener listener) {
            this.listener = listener;
        }
    }

    /** Hands a violation to the policy's listener. */
    public static void b(Policy policy, Violation violation) {
        policy.listener.onViolation(violation);
    }

    /** The penalty of death: the violation in fragment fragmentName is thrown. */
    public static void a(String fragmentName, Violation violation) {
        throw violation;
    }
}
