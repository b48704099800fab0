// Stand-in for Firebase Crashlytics (firebase-crashlytics): its log, written to android.util.Log.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public final class Logger {
    public static final Logger a = new Logger();

    /** Debug line. */
    public void b(String message, Throwable throwable) {
        // Unlike Crashlytics, logs without checking isLoggable.
        Log.d("FirebaseCrashlytics", message, throwable);
    }
}
