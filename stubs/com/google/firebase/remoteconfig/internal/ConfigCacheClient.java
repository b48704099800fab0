// Stand-in for Firebase Remote Config (firebase-config): the cache of one set of configs.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    /** The cached configs; null while nothing is cached. Guarded by this client. */
    public Task<ConfigContainer> c;
}
