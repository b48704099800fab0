// Stand-in for androidx.savedstate's SavedStateRegistryOwner (savedstate): an owner with a lifecycle.
package androidx.savedstate;

import androidx.lifecycle.LifecycleOwner;

public interface SavedStateRegistryOwner extends LifecycleOwner {
}
