// Stand-in for Google's data transport (transport-runtime): counts of dropped log events, by log source and reason.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientHealthMetricsStore {
    /**
     * Kept in memory only; the library stores these counts in its SQLite event store, so they
     * outlive the process.
     */
    public final Map<String, Map<LogEventDropped.Reason, Long>> dropped = new LinkedHashMap<>();

    /** recordLogEventDropped. */
    public synchronized void i(int count, LogEventDropped.Reason reason, String logSource) {
        Map<LogEventDropped.Reason, Long> byReason = dropped.computeIfAbsent(logSource, k -> new LinkedHashMap<>());
        byReason.merge(reason, (long) count, Long::sum);
    }

    /** loadClientMetrics: a copy of the counts. */
    public synchronized Map<String, Map<LogEventDropped.Reason, Long>> h() {
        Map<String, Map<LogEventDropped.Reason, Long>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<LogEventDropped.Reason, Long>> entry : dropped.entrySet()) {
            copy.put(entry.getKey(), new LinkedHashMap<>(entry.getValue()));
        }
        return copy;
    }

    /** resetClientMetrics. */
    public synchronized void a() {
        dropped.clear();
    }
}
