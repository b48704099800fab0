// Stand-in for Firebase Crashlytics (firebase-crashlytics): the core task that writes a timed line to the log.
package com.google.firebase.crashlytics.internal.common;

public final class h implements Runnable {
    public final CrashlyticsCore core;
    public final long timestamp;
    public final String message;

    public h(CrashlyticsCore core, long timestamp, String message) {
        this.core = core;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        core.log.add(timestamp + " " + message);
    }
}
