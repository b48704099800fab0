// Stand-in for webview_flutter_android's ProxyApiRegistrar: the plug-in's registrar, which logs the errors of callbacks.
package io.flutter.plugins.webviewflutter;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;

public class ProxyApiRegistrar extends AndroidWebkitLibraryPigeonProxyApiRegistrar {
    public ProxyApiRegistrar(BinaryMessenger binaryMessenger) {
        super(binaryMessenger);
    }

    /** Logs an error a Dart callback answered with. */
    public static void F(Throwable error) {
        Log.e("ProxyApiRegistrar", error.toString(), error);
    }
}
