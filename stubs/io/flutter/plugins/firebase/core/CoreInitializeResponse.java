// Stand-in for firebase_core's Pigeon CoreInitializeResponse: what Dart is told of an initialised Firebase app.
package io.flutter.plugins.firebase.core;

import java.util.Map;

public final class CoreInitializeResponse {
    public final String name;
    public final Map<String, Object> options;
    public final Boolean isAutomaticDataCollectionEnabled;
    public final Map<String, Object> pluginConstants;

    public CoreInitializeResponse(String name, Map<String, Object> options,
            Boolean isAutomaticDataCollectionEnabled, Map<String, Object> pluginConstants) {
        this.name = name;
        this.options = options;
        this.isAutomaticDataCollectionEnabled = isAutomaticDataCollectionEnabled;
        this.pluginConstants = pluginConstants;
    }
}
