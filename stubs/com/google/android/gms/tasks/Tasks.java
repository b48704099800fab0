// Stand-in for Play services tasks (play-services-tasks): making and awaiting tasks.
package com.google.android.gms.tasks;

import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

public final class Tasks {
    private Tasks() {
    }

    /** Blocks until the task is complete and gives its result; not on the main thread. */
    public static <TResult> TResult await(Task<TResult> task) throws ExecutionException, InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Must not be called on the main thread");
        }
        task.waitForCompletion();
        if (!task.n()) {
            throw new ExecutionException(task.i());
        }
        return task.j();
    }

    /** await. */
    public static <TResult> TResult a(Task<TResult> task) throws ExecutionException, InterruptedException {
        return await(task);
    }

    /** call: runs the callable on the executor; the task completes with what it returns or throws. */
    public static <TResult> Task<TResult> c(Callable<TResult> callable, Executor executor) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.b(callable.call());
            } catch (Exception e) {
                source.a(e);
            }
        });
        return source.a;
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskCompletionSource<TResult> source = new TaskCompletionSource<>();
        source.b(result);
        return source.a;
    }

    /** forResult. */
    public static <TResult> Task<TResult> e(TResult result) {
        return forResult(result);
    }
}
