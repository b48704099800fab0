// Stand-in for Firebase Remote Config (firebase-config): the component that makes an app's remote configs.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;

import java.util.concurrent.ScheduledExecutorService;

public class RemoteConfigComponent {
    public final Context context;
    public final ScheduledExecutorService executor;
    public final FirebaseApp app;
    private FirebaseRemoteConfig defaultConfig;

    public RemoteConfigComponent(Context context, ScheduledExecutorService executor, FirebaseApp app) {
        this.context = context;
        this.executor = executor;
        this.app = app;
    }

    /** The config of the default namespace, made on first use. */
    public synchronized FirebaseRemoteConfig b() {
        if (defaultConfig == null) {
            ConfigSharedPrefsClient prefs = new ConfigSharedPrefsClient(context.getSharedPreferences(
                    "frc_" + app.getName() + "_firebase_settings", Context.MODE_PRIVATE));
            // Starts with an empty in-memory cache; Firebase loads the activated configs from a
            // file on disk.
            defaultConfig = new FirebaseRemoteConfig(executor, new ConfigCacheClient(), prefs);
        }
        return defaultConfig;
    }
}
