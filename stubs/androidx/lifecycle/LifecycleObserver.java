// Stand-in for androidx.lifecycle's LifecycleObserver (lifecycle-common): the marker of observers.
package androidx.lifecycle;

public interface LifecycleObserver {
}
