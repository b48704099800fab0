// Stand-in for webview_flutter_android's WebViewClientProxyApi: the WebViewClient whose events go to Dart.
package io.flutter.plugins.webviewflutter;

import android.webkit.WebViewClient;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl extends WebViewClient {
        public final PigeonApiWebViewClient a;

        public WebViewClientImpl(PigeonApiWebViewClient api) {
            a = api;
        }
    }
}
