/*
 * Checks that SerialExecutor runs submitted tasks one after another in submission order on a
 * single thread. It also checks that a task submitted after the pool has shut down is kept by the
 * pool's rejection handler instead of throwing. The test reaches into the executor field to shut
 * the pool down and to inspect the handler.
 */
package cn.thinkingdata.analytics.executor;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SerialExecutorTest {
    @Test
    public void runsTasksInOrderOnOneThreadAndKeepsTheRefused() throws Exception {
        var serial = new SerialExecutor();
        // Synchronized collections are used because the tasks run on the pool's thread while the
        // test thread reads the results.
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        Set<Thread> threads = Collections.synchronizedSet(new HashSet<>());
        for (int i = 0; i < 20; i++) {
            // The loop index is copied into a final local so the lambda records the value it had
            // at submission time.
            int task = i;
            serial.execute(() -> {
                threads.add(Thread.currentThread());
                order.add(task);
            });
        }
        // Shutting down and waiting lets all twenty queued tasks finish before the results are
        // read.
        serial.executor.shutdown();
        serial.executor.awaitTermination(5, TimeUnit.SECONDS);
        // This submission comes after shutdown, so the rejection handler receives it; that is why
        // the rejected list holds exactly one task.
        serial.execute(() -> {});
        assertEquals(20, order.size());
        for (int i = 0; i < 20; i++) assertEquals(i, (int) order.get(i));
        // One distinct thread across all twenty tasks shows the pool runs everything on a single
        // worker.
        assertEquals(1, threads.size());
        assertEquals(1, ((SerialExecutor$PoolHandler) serial.executor.getRejectedExecutionHandler()).rejected.size());
    }
}
