// Stand-in for the webview_flutter plugin (not served): only the members the project calls, doing the plain thing
// their names and argument types imply.
package io.flutter.plugins.webviewflutter;

/** The outcome of a call to Dart: a value, or a failure. */
public final class ResultCompat<T> {
    private final T value;
    private final Throwable failure;

    public ResultCompat(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public T getOrNull() {
        return failure == null ? value : null;
    }
}
