// Stand-in for androidx.window (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.window.embedding;

import java.util.List;
import java.util.function.Consumer;

public final class ExtensionEmbeddingBackend {
    public static final class SplitListenerWrapper {
        public final Consumer<List<?>> callback;

        public SplitListenerWrapper(Consumer<List<?>> callback) {
            this.callback = callback;
        }

        /** Hands the split infos to the listener. */
        public static void a(SplitListenerWrapper wrapper, List<?> splits) {
            wrapper.callback.accept(splits);
        }
    }
}
