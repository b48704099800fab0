// Stand-in for Play services tasks (play-services-tasks): the producer side of a task.
package com.google.android.gms.tasks;

public class TaskCompletionSource<TResult> {
    /** The task this source completes. */
    public final Task<TResult> a = new Task<>();

    /** setResult: throws IllegalStateException when the task is already complete. */
    public void b(TResult result) {
        a.complete(result, null);
    }

    /** setException: throws IllegalStateException when the task is already complete. */
    public void a(Exception exception) {
        a.complete(null, exception);
    }
}
