// Stand-in for firebase_remote_config's FirebaseRemoteConfigPlugin: its config-update listeners, and a config's settings and values as Dart reads them.
package io.flutter.plugins.firebase.firebaseremoteconfig;

import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class FirebaseRemoteConfigPlugin {
    /** The config-update listener registrations, by app name. */
    public final Map<String, Object> listenersMap = new HashMap<>();

    /** Drops every config-update listener. */
    public void n() {
        // Only empties the map here; the plug-in first calls remove() on each registration, which
        // ends its update stream.
        listenersMap.clear();
    }

    /** The config's settings and last fetch, from its shared preferences (the library's defaults where unset). */
    public static Map<String, Object> j(FirebaseRemoteConfig remoteConfig) {
        SharedPreferences preferences = remoteConfig.sharedPrefsClient.a;
        Map<String, Object> properties = new HashMap<>();
        properties.put("fetchTimeout", preferences.getLong("fetch_timeout_in_seconds", 60L));
        properties.put("minimumFetchInterval", preferences.getLong("minimum_fetch_interval_in_seconds", 43200L));
        properties.put("lastFetchTime", preferences.getLong("last_fetch_time_in_millis", -1L));
        String status;
        switch (preferences.getInt("last_fetch_status", 0)) {
            case -1:
                status = "success";
                break;
            case 1:
                status = "failure";
                break;
            case 2:
                status = "throttle";
                break;
            default:
                status = "noFetchYet";
        }
        properties.put("lastFetchStatus", status);
        return properties;
    }

    /** Each activated value as its UTF-8 bytes, with its source. */
    public static Map<String, Object> m(Map<String, String> values) {
        Map<String, Object> parameters = new HashMap<>();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            Map<String, Object> parameter = new HashMap<>();
            parameter.put("value", entry.getValue().getBytes(StandardCharsets.UTF_8));
            // Always remote here; the plug-in reports each value's own source (static, default or
            // remote).
            parameter.put("source", "remote");
            parameters.put(entry.getKey(), parameter);
        }
        return parameters;
    }
}
