// Stand-in for Firebase Crashlytics (firebase-crashlytics): a worker that keeps the tasks it is given and runs them in order.
package com.google.firebase.crashlytics.internal.concurrency;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;
import java.util.List;

public final class CrashlyticsWorker {
    /** Every task given, in order. */
    public final List<Runnable> tasks = new ArrayList<>();

    /** submit: the task completes once the work has run. */
    public synchronized Task<Void> a(Runnable work) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        try {
            b(work);
            source.b(null);
        } catch (RuntimeException e) {
            source.a(e);
        }
        return source.a;
    }

    /** execute. */
    public synchronized void b(Runnable work) {
        tasks.add(work);
        // Runs on the caller's thread here; Crashlytics' worker queues it on a background
        // executor.
        work.run();
    }
}
