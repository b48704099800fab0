// Stand-in for androidx.lifecycle's ViewModelStore (lifecycle-viewmodel): the objects kept for an owner, by key.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    public final Map<String, Object> map = new HashMap<>();
}
