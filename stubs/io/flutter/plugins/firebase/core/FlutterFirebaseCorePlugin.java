// Stand-in for firebase_core's FlutterFirebaseCorePlugin: whether the core was initialised, and the options as Dart reads them.
package io.flutter.plugins.firebase.core;

import com.google.firebase.FirebaseOptions;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebaseCorePlugin {
    /** Set by the first initializeCore call. */
    public boolean b;

    /** The options under the names of Dart's FirebaseOptions. */
    public static Map<String, Object> g(FirebaseOptions options) {
        Map<String, Object> map = new HashMap<>();
        map.put("apiKey", options.apiKey);
        map.put("appId", options.applicationId);
        map.put("messagingSenderId", options.gcmSenderId);
        map.put("projectId", options.projectId);
        map.put("databaseURL", options.databaseUrl);
        map.put("storageBucket", options.storageBucket);
        map.put("trackingId", options.gaTrackingId);
        return map;
    }
}
