// Stand-in for webview_flutter_android's WebChromeClientProxyApi: the WebChromeClient whose events go to Dart.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebChromeClient;

public class WebChromeClientProxyApi {
    public final ProxyApiRegistrar a;

    public WebChromeClientProxyApi(ProxyApiRegistrar registrar) {
        a = registrar;
    }

    public static class WebChromeClientImpl extends WebChromeClient {
        public static int h;

        public final WebChromeClientProxyApi b;

        public WebChromeClientImpl(WebChromeClientProxyApi api) {
            b = api;
        }
    }
}
