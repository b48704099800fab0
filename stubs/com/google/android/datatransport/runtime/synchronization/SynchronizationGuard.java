// Stand-in for Google's data transport (transport-runtime): runs critical sections one at a time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationGuard {
    /** runCriticalSection. */
    public synchronized <T> T g(CriticalSection<T> section) {
        return section.execute();
    }

    public interface CriticalSection<T> {
        T execute();
    }
}
