// Stand-in for kotlinx-coroutines-android: the coroutine dispatcher that runs blocks on an Android Handler.
package kotlinx.coroutines.android;

import android.os.Handler;

import kotlin.Unit;

public final class HandlerContext {
    /** The handler the blocks are posted to. */
    public Handler handler;

    /** Disposes a timeout: takes the posted block back off the handler. */
    public static void a(HandlerContext context, Runnable block) {
        context.handler.removeCallbacks(block);
    }

    /** On cancellation of a delayed resume: takes the posted resume block back off the handler. */
    public static Object g(HandlerContext context,
            HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1 block, Throwable cause) {
        context.handler.removeCallbacks(block);
        return Unit.INSTANCE;
    }
}
