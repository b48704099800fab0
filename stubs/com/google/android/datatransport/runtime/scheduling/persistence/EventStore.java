// Stand-in for Google's data transport (transport-runtime): the store of events waiting to be sent, kept in memory.
package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventStore {
    /** The events waiting, by the transport context they go to. */
    public final Map<Object, List<Object>> pending = new LinkedHashMap<>();
    /** The events recorded as sent, until the next clean-up. */
    public final List<Object> sent = new ArrayList<>();

    /** loadActiveContexts: the contexts that have events waiting. */
    public synchronized Iterable<Object> O() {
        return new ArrayList<>(pending.keySet());
    }

    /** recordSuccess: the events are sent and no longer wait. */
    public synchronized void B(Iterable<?> events) {
        for (Object event : events) {
            Iterator<List<Object>> lists = pending.values().iterator();
            while (lists.hasNext()) {
                List<Object> list = lists.next();
                if (list.remove(event) && list.isEmpty()) {
                    lists.remove();
                }
            }
            sent.add(event);
        }
    }

    /** cleanUp: forgets the sent events; gives how many. */
    public synchronized int p() {
        int count = sent.size();
        sent.clear();
        return count;
    }
}
