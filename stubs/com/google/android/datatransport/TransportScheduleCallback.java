// Stand-in for Google's data transport (transport-api): told whether an event was scheduled; null when it was.
package com.google.android.datatransport;

public interface TransportScheduleCallback {
    /** onSchedule. */
    void e(Exception error);
}
