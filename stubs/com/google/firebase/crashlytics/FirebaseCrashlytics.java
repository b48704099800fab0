// Stand-in for Firebase Crashlytics (firebase-crashlytics): the default app's crash reporter.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

public class FirebaseCrashlytics {
    /** The core that keeps what is reported. */
    public final CrashlyticsCore a;

    public FirebaseCrashlytics(CrashlyticsCore core) {
        this.a = core;
    }

    /** The default app's component; throws IllegalStateException when there is no default app. */
    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class);
    }

    /** getInstance. */
    public static FirebaseCrashlytics a() {
        return getInstance();
    }

    /** setCrashlyticsCollectionEnabled. */
    public void b(boolean enabled) {
        // Kept in memory only; Crashlytics also persists this setting across launches.
        a.collectionEnabled = enabled;
    }
}
