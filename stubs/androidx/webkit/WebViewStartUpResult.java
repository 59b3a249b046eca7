// Stand-in for androidx.webkit (not served in the form the project calls): only the members the
// project calls, doing the plain thing their names and argument types imply.
package androidx.webkit;

public final class WebViewStartUpResult {
}
