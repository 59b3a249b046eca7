// Stand-in for androidx.constraintlayout (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.constraintlayout.motion.widget;

import android.view.View;

public final class ViewTransition {
    public final int endVisibility;

    public ViewTransition(int endVisibility) {
        this.endVisibility = endVisibility;
    }

    /** Ends the transition on the views: each takes the end visibility. */
    public static void a(ViewTransition transition, View[] views) {
        for (View view : views) view.setVisibility(transition.endVisibility);
    }
}
