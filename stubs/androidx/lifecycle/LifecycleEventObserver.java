// Stand-in for androidx.lifecycle's LifecycleEventObserver (lifecycle-common): gets each event of its owner.
package androidx.lifecycle;

public interface LifecycleEventObserver extends LifecycleObserver {
    void onStateChanged(LifecycleOwner source, Lifecycle.Event event);
}
