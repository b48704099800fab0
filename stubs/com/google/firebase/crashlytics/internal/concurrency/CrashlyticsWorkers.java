// Stand-in for Firebase Crashlytics (firebase-crashlytics): the core's workers.
package com.google.firebase.crashlytics.internal.concurrency;

public final class CrashlyticsWorkers {
    /** The common worker. */
    public final CrashlyticsWorker a = new CrashlyticsWorker();
}
