// Stand-in for media3's DefaultAnalyticsCollector (androidx.media3:media3-exoplayer): sends analytics events to its listeners, keeping the time of each flag.
package androidx.media3.exoplayer.analytics;

import android.os.SystemClock;
import android.util.SparseArray;

import androidx.media3.common.util.ListenerSet;

public final class DefaultAnalyticsCollector {
    /** The time of the last event of each flag. */
    public final SparseArray<AnalyticsListener.EventTime> e = new SparseArray<>();
    public final ListenerSet<AnalyticsListener> f = new ListenerSet<>();

    /** The time of an event happening now. */
    public AnalyticsListener.EventTime o0() {
        return new AnalyticsListener.EventTime(SystemClock.elapsedRealtime());
    }

    /** Records eventTime under eventFlag and sends event to the listeners. */
    public void t0(AnalyticsListener.EventTime eventTime, int eventFlag, ListenerSet.Event<AnalyticsListener> event) {
        e.put(eventFlag, eventTime);
        f.sendEvent(eventFlag, event);
    }
}
