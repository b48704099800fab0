// Stand-in for firebase_core's FlutterFirebasePlugin: what each Firebase plug-in gives the core, and the shared thread pool.
package io.flutter.plugins.firebase.core;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public interface FlutterFirebasePlugin {
    ExecutorService cachedThreadPool = Executors.newCachedThreadPool();

    Task<Map<String, Object>> getPluginConstantsForFirebaseApp(FirebaseApp firebaseApp);

    Task<Void> didReinitializeFirebaseCore();
}
