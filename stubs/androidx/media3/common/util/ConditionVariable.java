// Stand-in for media3's ConditionVariable (androidx.media3:media3-common): a condition that is opened once something is ready.
package androidx.media3.common.util;

public final class ConditionVariable {
    public boolean isOpen;

    /** Opens the condition. */
    public synchronized void e() {
        // open() also wakes waiters and returns whether it was closed.
        isOpen = true;
    }
}
