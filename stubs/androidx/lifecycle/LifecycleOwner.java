// Stand-in for androidx.lifecycle's LifecycleOwner (lifecycle-common).
package androidx.lifecycle;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}
