// Stand-in for webview_flutter_android's ResultCompat: a call's outcome in a form Java can read.
package io.flutter.plugins.webviewflutter;

public final class ResultCompat<T> {
    /** The value, null on failure. */
    public final T b;
    /** The error, null on success. */
    public final Throwable c;
    /** Whether the call failed. */
    public final boolean d;

    public ResultCompat(T value, Throwable exception) {
        b = value;
        c = exception;
        d = exception != null;
    }
}
