// Stand-in for webview_flutter_android's Pigeon instance manager: the native objects known to Dart, by identifier.
package io.flutter.plugins.webviewflutter;

import java.util.IdentityHashMap;
import java.util.Map;

public final class AndroidWebkitLibraryPigeonInstanceManager {
    public final Map<Object, Long> identifiers = new IdentityHashMap<>();

    /** Whether the instance is known to the manager. */
    public boolean d(Object instance) {
        return identifiers.containsKey(instance);
    }
}
