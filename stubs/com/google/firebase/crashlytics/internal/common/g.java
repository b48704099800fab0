// Stand-in for Firebase Crashlytics (firebase-crashlytics): a core task with a key and a value; kind 1 sets a custom key.
package com.google.firebase.crashlytics.internal.common;

public final class g implements Runnable {
    public final CrashlyticsCore core;
    public final String key;
    public final String value;
    public final int kind;

    public g(CrashlyticsCore core, String key, String value, int kind) {
        this.core = core;
        this.key = key;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.customKeys.put(key, value);
    }
}
