// Stand-in for kotlinx-coroutines' future integration (see shared/GUIDE.md) (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package kotlinx.coroutines.future;

import java.util.concurrent.CompletableFuture;

import kotlinx.coroutines.Deferred;

public final class FutureKt {
    /** Completes the future from the completed deferred, with its value or its failure. */
    @SuppressWarnings("unchecked")
    public static void b(CompletableFuture<?> future, Deferred<?> deferred, Throwable cause) {
        try {
            ((CompletableFuture<Object>) future).complete(deferred.getCompleted());
        } catch (Throwable t) {
            future.completeExceptionally(t);
        }
    }
}
