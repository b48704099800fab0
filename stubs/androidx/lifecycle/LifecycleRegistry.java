// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime): a state moved by events, told to observers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    public final LifecycleOwner owner;
    public State state = State.INITIALIZED;
    // Each observer and the state it has been told about, in the order they were added.
    public final Map<LifecycleObserver, State> observers = new LinkedHashMap<>();

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void a(LifecycleObserver observer) {
        // Adding an observer again resets it and replays its events; LifecycleRegistry ignores a
        // second add of the same observer.
        observers.put(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /** Moves to the state the event leads to and tells every observer the events on the way. */
    public void handleLifecycleEvent(Event event) {
        state = targetState(event);
        sync();
    }

    private void sync() {
        for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) {
            while (observers.containsKey(observer) && observers.get(observer) != state) {
                State current = observers.get(observer);
                Event event = current.compareTo(state) < 0 ? upFrom(current) : downFrom(current);
                observers.put(observer, targetState(event));
                // Only LifecycleEventObserver instances hear events; LifecycleRegistry also calls
                // DefaultLifecycleObserver methods.
                if (observer instanceof LifecycleEventObserver) {
                    ((LifecycleEventObserver) observer).onStateChanged(owner, event);
                }
            }
        }
    }

    private static State targetState(Event event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                return State.CREATED;
            case ON_START:
            case ON_PAUSE:
                return State.STARTED;
            case ON_RESUME:
                return State.RESUMED;
            default:
                return State.DESTROYED;
        }
    }

    private static Event upFrom(State state) {
        switch (state) {
            case DESTROYED:
            case INITIALIZED:
                return Event.ON_CREATE;
            case CREATED:
                return Event.ON_START;
            default:
                return Event.ON_RESUME;
        }
    }

    private static Event downFrom(State state) {
        switch (state) {
            case RESUMED:
                return Event.ON_PAUSE;
            case STARTED:
                return Event.ON_STOP;
            default:
                return Event.ON_DESTROY;
        }
    }
}
