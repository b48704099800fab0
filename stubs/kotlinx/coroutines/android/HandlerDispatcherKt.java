// Stand-in for kotlinx-coroutines-android (HandlerDispatcher.kt): awaitFrame's resume with the frame time.
package kotlinx.coroutines.android;

import kotlinx.coroutines.CancellableContinuation;

public final class HandlerDispatcherKt {
    private HandlerDispatcherKt() {
    }

    /** Resumes the coroutine waiting for a frame with that frame's time in nanoseconds. */
    public static void a(CancellableContinuation continuation, long frameTimeNanos) {
        continuation.resumeWith(frameTimeNanos);
    }
}
