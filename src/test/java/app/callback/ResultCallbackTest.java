/*
 * Checks that ResultCallback turns each result into the matching PendingReply. A buffer size
 * becomes a width and height map, device ids become success replies for both variants 0 and 1, and
 * a failed task still ends in a success reply that carries no value.
 */
package app.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor.PendingReply;
import io.flutter.embedding.engine.systemchannels.PlatformViewsChannel.PlatformViewBufferSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultCallbackTest {

    @Test
    public void eachCallbackAnswersItsResult() {
        PendingReply size = new PendingReply();
        PendingReply id0 = new PendingReply();
        PendingReply id1 = new PendingReply();
        PendingReply done = new PendingReply();
        new ResultCallback(size, 0).a(new PlatformViewBufferSize(720, 1280));
        new ResultCallback(id0, 0).handler("dev-0");
        new ResultCallback(id1, 1).handler("dev-1");
        TaskCompletionSource<Object> failed = new TaskCompletionSource<>();
        failed.a.b(new ResultCallback(done, 0));
        failed.a(new Exception("task failed"));
        // The callback is attached to the task before it fails, so the reply may come later; the
        // test waits on done before it reads it.
        TestApp.waitFor(done);

        // Integer sides arrive as doubles, so 720 becomes 720.0 and 1280 becomes 1280.0.
        assertEquals(TestApp.map("width", 720.0, "height", 1280.0), size.value);
        assertEquals("success: dev-0", id0.toString());
        assertEquals("success: dev-1", id1.toString());
        // A failed task is answered as success with a null value, not as an error.
        assertEquals(PendingReply.Kind.SUCCESS, done.kind);
        assertNull(done.value);
    }
}
