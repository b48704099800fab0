// Stand-in for kotlinx-coroutines-android: the block HandlerContext posts to resume a delayed coroutine.
package kotlinx.coroutines.android;

import kotlin.Unit;
import kotlinx.coroutines.CancellableContinuation;

public final class HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1 implements Runnable {
    /** The coroutine waiting for the delay to end. */
    public CancellableContinuation continuation;

    @Override
    public void run() {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
