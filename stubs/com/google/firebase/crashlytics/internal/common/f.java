// Stand-in for Firebase Crashlytics (firebase-crashlytics): a core task with one value; kind 2 sets the user id.
package com.google.firebase.crashlytics.internal.common;

public final class f implements Runnable {
    public final CrashlyticsCore core;
    public final String value;
    public final int kind;

    public f(CrashlyticsCore core, String value, int kind) {
        this.core = core;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        core.userId = value;
    }
}
