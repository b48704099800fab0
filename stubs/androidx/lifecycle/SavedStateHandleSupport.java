// Stand-in for androidx.lifecycle's SavedStateHandleSupport (lifecycle-viewmodel-savedstate): the owner's handles.
package androidx.lifecycle;

import java.util.HashMap;

public final class SavedStateHandleSupport {
    static final String KEY = "androidx.lifecycle.internal.SavedStateHandlesVM";

    /** The saved-state handles of owner by key, kept in its store and made on first use. */
    public static Object c(ViewModelStoreOwner owner) {
        return owner.getViewModelStore().map.computeIfAbsent(KEY, key -> new HashMap<String, Object>());
    }
}
