// Stand-in for media3's ListenerSet (androidx.media3:media3-common): listeners that events are sent to, with a round-finished event.
package androidx.media3.common.util;

import androidx.media3.common.FlagSet;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerSet<T> {
    /** An event sent to each listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Sent to each listener after an event, with the flags of the events that went out. */
    public interface IterationFinishedEvent<T> {
        void invoke(T listener, FlagSet flags);
    }

    public final CopyOnWriteArrayList<T> listeners = new CopyOnWriteArrayList<>();
    public IterationFinishedEvent<T> iterationFinishedEvent;
    public boolean released;

    /** Sends event to every listener, then the round-finished event; eventFlag -1 sets no flag. */
    public void sendEvent(int eventFlag, Event<T> event) {
        if (released) {
            return;
        }
        for (T listener : listeners) {
            event.invoke(listener);
        }
        // The round-finished event follows each event at once; ListenerSet sends it later from a
        // handler message, with flags gathered meanwhile.
        if (iterationFinishedEvent != null) {
            FlagSet flags = eventFlag == -1 ? new FlagSet() : new FlagSet(eventFlag);
            for (T listener : listeners) {
                iterationFinishedEvent.invoke(listener, flags);
            }
        }
    }

    /** Release: drops every listener; later events go nowhere. */
    public void d() {
        listeners.clear();
        released = true;
    }
}
