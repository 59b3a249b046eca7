// Stand-in for androidx.core (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    public abstract static class FontCallback {
        public abstract void onFontRetrieved(Typeface typeface);

        /** Delivers a retrieved font. */
        public static void a(FontCallback callback, Typeface typeface) {
            callback.onFontRetrieved(typeface);
        }
    }
}
