// Stand-in for a Firebase Remote Config (firebase-config) task that the shrinker placed here (guava has no such
// class): kind 2 keeps custom signals in the config's settings.
package com.google.common.cache;

import com.google.firebase.remoteconfig.CustomSignals;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.concurrent.Callable;

public final class a_2 implements Callable<Void> {
    public final int kind;
    public final Object first;
    public final Object second;

    public a_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /** The app builds it with kind 2 only: a remote config (first) and its custom signals (second). */
    @Override
    public Void call() {
        ((FirebaseRemoteConfig) first).sharedPrefsClient.setCustomSignals(((CustomSignals) second).a);
        return null;
    }
}
