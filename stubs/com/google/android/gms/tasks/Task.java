// Stand-in for Play services tasks (play-services-tasks): the result of work that completes once.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final Object lock = new Object();
    /**
     * No cancelled state here; the library's tasks can also end cancelled, which isSuccessful and
     * getResult treat apart.
     */
    private boolean complete;
    private TResult result;
    private Exception exception;
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();

    Task() {
    }

    /** addOnCompleteListener: the listener is called on the main thread once the task is complete. */
    public Task<TResult> b(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** isSuccessful: complete without an exception. */
    public boolean n() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    /** getException: the failure, null while pending or after success. */
    public Exception i() {
        synchronized (lock) {
            return exception;
        }
    }

    /** getResult. */
    public TResult j() {
        return getResult();
    }

    public TResult getResult() {
        synchronized (lock) {
            if (!complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (exception != null) {
                // A plain RuntimeException here; the library throws RuntimeExecutionException,
                // which also wraps the failure.
                throw new RuntimeException(exception);
            }
            return result;
        }
    }

    /** Completes the task once; a second completion throws IllegalStateException. */
    void complete(TResult value, Exception failure) {
        List<OnCompleteListener<TResult>> waiting;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = failure;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
            lock.notifyAll();
        }
        for (OnCompleteListener<TResult> listener : waiting) {
            post(listener);
        }
    }

    /** Blocks until the task is complete. */
    void waitForCompletion() throws InterruptedException {
        synchronized (lock) {
            while (!complete) {
                lock.wait();
            }
        }
    }

    private void post(OnCompleteListener<TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
    }
}
