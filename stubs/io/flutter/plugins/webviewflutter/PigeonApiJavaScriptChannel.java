// Stand-in for webview_flutter_android's PigeonApiJavaScriptChannel: the Pigeon API of a JavaScript channel.
package io.flutter.plugins.webviewflutter;

public class PigeonApiJavaScriptChannel {
    public final ProxyApiRegistrar a;

    public PigeonApiJavaScriptChannel(ProxyApiRegistrar registrar) {
        a = registrar;
    }
}
