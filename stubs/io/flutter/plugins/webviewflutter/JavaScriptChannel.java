// Stand-in for webview_flutter_android's JavaScriptChannel: the channel object a page posts messages to.
package io.flutter.plugins.webviewflutter;

public class JavaScriptChannel {
    public final PigeonApiJavaScriptChannel b;

    public JavaScriptChannel(PigeonApiJavaScriptChannel api) {
        b = api;
    }
}
