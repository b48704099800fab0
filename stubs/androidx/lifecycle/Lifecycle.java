// Stand-in for androidx.lifecycle's Lifecycle (lifecycle-common): states, events and observers of an owner.
package androidx.lifecycle;

public abstract class Lifecycle {
    // Shrunk name of addObserver: the observer is brought up to the current state at once.
    public abstract void a(LifecycleObserver observer);

    public abstract void removeObserver(LifecycleObserver observer);

    public abstract State getCurrentState();

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

        public boolean isAtLeast(State state) {
            return compareTo(state) >= 0;
        }
    }

    public enum Event {
        /**
         * Lifecycle.Event also has ON_ANY, which this stub lacks.
         */
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
