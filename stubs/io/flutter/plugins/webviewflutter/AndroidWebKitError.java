// Stand-in for webview_flutter_android's AndroidWebKitError: the error a Pigeon call fails with (code, message, details).
package io.flutter.plugins.webviewflutter;

public class AndroidWebKitError extends Throwable {
    public final String code;
    public final Object details;

    public AndroidWebKitError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
