// Stand-in for Firebase Remote Config (firebase-config): fetches configs. There is no backend here: a fetch is kept
// (its custom headers) and answered with the configs at hand.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConfigFetchHandler {
    public final ConfigSharedPrefsClient g;
    /** The custom headers of every fetch asked for, in order. */
    public final List<Map<?, ?>> fetches = new ArrayList<>();

    public ConfigFetchHandler(ConfigSharedPrefsClient prefsClient) {
        this.g = prefsClient;
    }

    /** Fetch: completes, once the cached configs are read, with a response holding them. */
    public Task<FetchResponse> b(Task<?> cachedConfigs, long minimumFetchIntervalInSeconds, Map<?, ?> customHeaders) {
        synchronized (fetches) {
            fetches.add(customHeaders);
        }
        // Ignores minimumFetchIntervalInSeconds and answers from the cache; Firebase calls its
        // backend once that interval has passed since the last fetch.
        TaskCompletionSource<FetchResponse> source = new TaskCompletionSource<>();
        cachedConfigs.b(task -> {
            if (task.n()) {
                source.b(new FetchResponse((ConfigContainer) task.j()));
            } else {
                source.a(task.i());
            }
        });
        return source.a;
    }

    public static class FetchResponse {
        public final ConfigContainer configs;

        public FetchResponse(ConfigContainer configs) {
            this.configs = configs;
        }
    }
}
