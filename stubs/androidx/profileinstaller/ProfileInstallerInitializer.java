// Stand-in for androidx.profileinstaller (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.profileinstaller;

import android.content.Context;

public final class ProfileInstallerInitializer {
    public Context installedFor;

    /** Installs the app's profile for a context. */
    public static void a(ProfileInstallerInitializer initializer, Context context) {
        initializer.installedFor = context;
    }
}
