/*
 * Runs submitted tasks one at a time on a single worker thread backed by an unbounded queue, so
 * tasks run in submission order. Any exception thrown while submitting is printed rather than
 * passed to the caller.
 */
package cn.thinkingdata.analytics.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor {
    public static SerialExecutor instance;


    public SerialExecutor() {
        new LinkedBlockingQueue<>();
        executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(), new SerialExecutor$PoolHandler());
    }

    public final ThreadPoolExecutor executor;

    public final void execute(Runnable task) {
        try {
            executor.execute(task);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
