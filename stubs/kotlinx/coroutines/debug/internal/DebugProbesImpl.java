// Stand-in for kotlinx-coroutines-debug's internals: the probes that track live coroutines.
package kotlinx.coroutines.debug.internal;

import java.util.concurrent.ConcurrentHashMap;

public final class DebugProbesImpl {
    private DebugProbesImpl() {
    }

    /** Lazily made table of the coroutines being probed: an empty concurrent map. */
    public static ConcurrentHashMap<Object, Object> a() {
        return new ConcurrentHashMap<>();
    }
}
