// Stand-in for the ThinkingData SDK: what SerialExecutor's pool does with a task it refuses (after shutdown).
package cn.thinkingdata.analytics.executor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public class SerialExecutor$PoolHandler implements RejectedExecutionHandler {
    /** The refused tasks, kept unrun. */
    public final List<Runnable> rejected = new ArrayList<>();

    @Override
    public synchronized void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
        rejected.add(task);
    }
}
