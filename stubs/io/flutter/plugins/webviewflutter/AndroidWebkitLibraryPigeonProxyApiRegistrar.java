// Stand-in for webview_flutter_android's Pigeon proxy-API registrar: the messenger, the instance manager and the codec.
package io.flutter.plugins.webviewflutter;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;

public class AndroidWebkitLibraryPigeonProxyApiRegistrar {
    public final BinaryMessenger a;
    public final AndroidWebkitLibraryPigeonInstanceManager b = new AndroidWebkitLibraryPigeonInstanceManager();

    public AndroidWebkitLibraryPigeonProxyApiRegistrar(BinaryMessenger binaryMessenger) {
        a = binaryMessenger;
    }

    /** The codec of the proxy-API channels. */
    public MessageCodec<Object> a() {
        // Plain standard codec here; the real one also passes instances as identifiers.
        return StandardMessageCodec.INSTANCE;
    }
}
