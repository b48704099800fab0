// Stand-in for Firebase common (firebase-common): a named Firebase app, its options and its components.
package com.google.firebase;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseApp {
    private static final String DEFAULT_APP_NAME = "[DEFAULT]";
    /** Guards l. */
    public static final Object k = new Object();
    /** The live apps by name. */
    public static final Map<String, FirebaseApp> l = new LinkedHashMap<>();

    private final Context context;
    private final String name;
    private final FirebaseOptions options;
    /** The app's components by type. */
    public final Map<Class<?>, Object> components = new LinkedHashMap<>();

    public FirebaseApp(Context context, String name, FirebaseOptions options) {
        this.context = context;
        this.name = name;
        this.options = options;
    }

    public static FirebaseApp getInstance() {
        return f(DEFAULT_APP_NAME);
    }

    /** getInstance(name): throws IllegalStateException when no app has that name. */
    public static FirebaseApp f(String name) {
        synchronized (k) {
            FirebaseApp app = l.get(name);
            if (app == null) {
                throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
            }
            return app;
        }
    }

    public String getName() {
        return name;
    }

    public FirebaseOptions getOptions() {
        return options;
    }

    /** The component of that type. */
    public <T> T get(Class<T> type) {
        synchronized (components) {
            return type.cast(components.get(type));
        }
    }

    /** delete: the app leaves the live apps. */
    public void b() {
        synchronized (k) {
            // Only unlisted here; the library's delete also marks the app deleted, so its later
            // getters throw IllegalStateException, and tells its lifecycle listeners.
            l.remove(name);
        }
    }

    /** isDataCollectionDefaultEnabled: the manifest's firebase_data_collection_default_enabled, true when absent. */
    public boolean k() {
        // Reads the manifest on each call; the library first uses a value kept by
        // setDataCollectionDefaultEnabled.
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.containsKey("firebase_data_collection_default_enabled")) {
                return info.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // No manifest entry to read.
        }
        return true;
    }
}
