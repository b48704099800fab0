/*
 * Covers callbacks that bridge coroutines to Android. StartupFrameCallback either resumes a
 * waiting continuation with the frame time or, with none, schedules a profile write on the main
 * looper. HandlerOrObserverDisposable and ResultCallback kind 0 take back pending handler posts or
 * detach file-observer listeners. ResultCallback kind 1 settles a JavaScript prompt from a result.
 * The main looper is advanced by hand so the delayed work runs only when the test allows it.
 */
package app.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JsPromptResult;

import androidx.datastore.core.MulticastFileObserver;
import androidx.profileinstaller.a_2;

import app.Rec;

import io.flutter.plugins.webviewflutter.ResultCompat;
import io.flutter.plugins.webviewflutter.WebChromeClientProxyApi;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerContext;
import kotlinx.coroutines.android.HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CoroutinesTest {
    @Test
    public void frameCallbackResumesOrWritesTheProfileFiveToSixSecondsLater() {
        List<Object> log = new ArrayList<>();
        // With a continuation present, doFrame resumes it with the frame time widened to a long,
        // so 42 is logged as 42L.
        new StartupFrameCallback(Rec.of(CancellableContinuation.class, log)).doFrame(42);
        assertEquals(List.of("resumeWith", 42L), log);
        var ctx = RuntimeEnvironment.getApplication();
        new StartupFrameCallback(null, ctx).doFrame(0);
        // Idling 4999 ms leaves the write pending and a further 1001 ms runs it, so the delay is
        // above 4999 ms and at most 6000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4999));
        assertFalse(a_2.writes.contains(ctx));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertTrue(a_2.writes.contains(ctx));
    }

    @Test
    public void disposeTakesBackPostsAndTheLastListenerStopsTheObserver() {
        var context = new HandlerContext();
        context.handler = new Handler(Looper.getMainLooper());
        var resume = new HandlerContext$scheduleResumeAfterDelay$$inlined$Runnable$1();
        Runnable timeout = () -> {};
        // Both runnables are queued 10 ms ahead, so each is still pending when the removals below
        // run.
        context.handler.postDelayed(resume, 10);
        context.handler.postDelayed(timeout, 10);
        new HandlerOrObserverDisposable(0, context, timeout).dispose();
        new ResultCallback(0, context, resume).invoke(null);
        // Disposing kind 0 must remove the timeout, and invoking ResultCallback kind 0 must remove
        // the resume runnable, leaving the handler with nothing queued.
        assertFalse(context.handler.hasCallbacks(resume) || context.handler.hasCallbacks(timeout));
        var observer = new MulticastFileObserver("/tmp");
        Function1<String, Unit> first = name -> null, last = name -> null;
        observer.a.addAll(List.of(first, last));
        // The observer is shared through MulticastFileObserver.c under its path, so the
        // disposables find it by the "/tmp" string alone.
        MulticastFileObserver.c.put("/tmp", observer);
        new HandlerOrObserverDisposable(1, "/tmp", first).dispose();
        // Removing one listener while another remains must keep the same observer registered.
        assertSame(observer, MulticastFileObserver.c.get("/tmp"));
        new HandlerOrObserverDisposable(1, "/tmp", last).dispose();
        // Removing the last listener drops the path entry altogether.
        assertFalse(MulticastFileObserver.c.containsKey("/tmp"));
    }

    @Test
    public void promptIsConfirmedOrCancelledFromTheResult() {
        List<Object> done = new ArrayList<>();
        JsPromptResult confirmed = new JsPromptResult(done::add), cancelled = new JsPromptResult(null),
                failed = new JsPromptResult(null);
        var client = new WebChromeClientProxyApi.WebChromeClientImpl(new WebChromeClientProxyApi(null));
        // A non-null result confirms the prompt with that string, here empty, and the confirmation
        // reaches the callback passed to the JsPromptResult.
        new ResultCallback(1, client, confirmed).invoke(new ResultCompat<>("", null));
        new ResultCallback(1, client, cancelled).invoke(new ResultCompat<>(null, null));
        // A null result without an error cancels the prompt, while a result that carries an
        // exception neither confirms nor cancels it.
        new ResultCallback(1, client, failed).invoke(new ResultCompat<>(null, new Exception()));
        assertTrue(done.equals(List.of(confirmed)) && confirmed.getStringResult().isEmpty()
                && shadowOf(cancelled).wasCancelled() && !shadowOf(failed).wasCancelled());
    }
}
