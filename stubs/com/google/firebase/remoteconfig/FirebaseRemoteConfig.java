// Stand-in for Firebase Remote Config (firebase-config): one namespace's config, its activated values and settings.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    /** The executor the config's work runs on. */
    public final Executor b;
    public final ConfigCacheClient activatedConfigs;
    public final ConfigSharedPrefsClient sharedPrefsClient;

    public FirebaseRemoteConfig(Executor executor, ConfigCacheClient activatedConfigs,
            ConfigSharedPrefsClient sharedPrefsClient) {
        this.b = executor;
        this.activatedConfigs = activatedConfigs;
        this.sharedPrefsClient = sharedPrefsClient;
    }

    /** getAll: the activated values by key; empty while none are activated. */
    public Map<String, String> b() {
        Task<ConfigContainer> activated;
        synchronized (activatedConfigs) {
            activated = activatedConfigs.c;
        }
        if (activated == null || !activated.n()) {
            return new HashMap<>();
        }
        // Only activated values, as strings; Firebase's getAll also includes defaults and gives
        // FirebaseRemoteConfigValue objects.
        return new HashMap<>(activated.j().configs);
    }
}
