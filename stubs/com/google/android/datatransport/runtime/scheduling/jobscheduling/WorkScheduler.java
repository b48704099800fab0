// Stand-in for Google's data transport (transport-runtime): schedules uploads; keeps what is scheduled.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import java.util.LinkedHashMap;
import java.util.Map;

public class WorkScheduler {
    /** The attempt number scheduled, by transport context. */
    public final Map<Object, Integer> scheduled = new LinkedHashMap<>();

    /** schedule. */
    public synchronized void a(Object transportContext, int attemptNumber) {
        // Only recorded here; the library's schedulers set a job or an alarm.
        scheduled.put(transportContext, attemptNumber);
    }
}
