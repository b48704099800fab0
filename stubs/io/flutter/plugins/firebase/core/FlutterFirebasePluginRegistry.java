// Stand-in for firebase_core's FlutterFirebasePluginRegistry: the registered Firebase plug-ins, asked for constants and told of a re-initialisation.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FlutterFirebasePluginRegistry {
    /** Plug-ins by channel name. */
    public static final Map<String, FlutterFirebasePlugin> registeredPlugins = new HashMap<>();

    public static Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp) {
        TaskCompletionSource<Map<String, Object>> completer = new TaskCompletionSource<>();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> b(firebaseApp, completer));
        return completer.a;
    }

    public static Task<Void> didReinitializeFirebaseCore() {
        TaskCompletionSource<Void> completer = new TaskCompletionSource<>();
        FlutterFirebasePlugin.cachedThreadPool.execute(() -> {
            try {
                for (FlutterFirebasePlugin plugin : registeredPlugins.values()) {
                    Tasks.a(plugin.didReinitializeFirebaseCore());
                }
                completer.b(null);
            } catch (Exception e) {
                completer.a(e);
            }
        });
        return completer.a;
    }

    /** Collects every plug-in's constants for the app, keyed by channel name, into completer. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(FirebaseApp firebaseApp, TaskCompletionSource completer) {
        try {
            Map<String, Object> constants = new HashMap<>();
            for (Map.Entry<String, FlutterFirebasePlugin> entry : registeredPlugins.entrySet()) {
                constants.put(entry.getKey(), Tasks.a(entry.getValue().getPluginConstantsForFirebaseApp(firebaseApp)));
            }
            completer.b(constants);
        } catch (Exception e) {
            completer.a(e);
        }
    }
}
