// Stand-in for Firebase Crashlytics (firebase-crashlytics): the core that keeps what is logged and reported.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CrashlyticsCore {
    /** When the core started, in ms: log lines are timed from it. */
    public final long d = System.currentTimeMillis();
    /** didCrashOnPreviousExecution. */
    public volatile boolean g;
    /** The workers that run the core's tasks. */
    public final CrashlyticsWorkers p = new CrashlyticsWorkers();

    /** Null until the collection setting is changed. */
    public volatile Boolean collectionEnabled;
    public volatile String userId;
    /**
     * No cap here; Crashlytics keeps at most 64 custom keys and truncates long values.
     */
    public final Map<String, String> customKeys = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Log lines, each "time message", time in ms since d. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());
    /** Crash reports of earlier runs not sent yet, and those sent. */
    public final List<Object> unsentReports = Collections.synchronizedList(new ArrayList<>());
    public final List<Object> sentReports = Collections.synchronizedList(new ArrayList<>());

    /** checkForUnsentReports. */
    public Task<Boolean> a() {
        return Tasks.forResult(!unsentReports.isEmpty());
    }

    /** deleteUnsentReports. */
    public void b() {
        unsentReports.clear();
    }

    /** sendUnsentReports. */
    public void g() {
        // Only moves reports between lists; Crashlytics uploads them to its backend.
        synchronized (unsentReports) {
            sentReports.addAll(unsentReports);
            unsentReports.clear();
        }
    }
}
