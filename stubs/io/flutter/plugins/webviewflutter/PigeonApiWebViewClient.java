// Stand-in for webview_flutter_android's PigeonApiWebViewClient: the Pigeon API of a WebViewClient.
package io.flutter.plugins.webviewflutter;

public class PigeonApiWebViewClient {
    public final ProxyApiRegistrar a;

    public PigeonApiWebViewClient(ProxyApiRegistrar registrar) {
        a = registrar;
    }
}
