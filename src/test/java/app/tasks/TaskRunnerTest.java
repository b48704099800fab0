/*
 * Drives TaskRunner, where the integer kind chooses what it does with its target and argument,
 * through flat tables that run reads three entries at a time. The event-channel handlers share one
 * recorded sink, so their kinds are checked by the order of success and error calls in the log,
 * while the others are checked through state left on their targets. A second test covers the
 * Firebase and Pigeon kinds, and a third sends the image-compress kind through a format registered
 * for the test.
 */
package app.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.activity.e;
import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.media3.common.util.ConditionVariable;

import app.Rec;

import com.fluttercandies.flutter_image_compress.core.CompressListHandler;
import com.fluttercandies.flutter_image_compress.format.FormatRegister;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.llfbandit.record.record.RecordState;
import com.llfbandit.record.record.stream.RecorderRecordStreamHandler;
import com.llfbandit.record.record.stream.RecorderStateStreamHandler;
import com.tencent.qgame1.animplayer.AudioPlayer;
import com.tencent.qgame1.animplayer.file.IFileContainer;
import com.tencent.qgame1.animplayer.mix.MixAnimPlugin;
import com.tencent.qgame1.animplayer.mix.Resource;

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.crashlytics.generated.c;
import io.flutter.plugins.webviewflutter.JavaScriptChannel;
import io.flutter.plugins.webviewflutter.PigeonApiJavaScriptChannel;
import io.flutter.plugins.webviewflutter.ProxyApiRegistrar;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.input.ReadAheadInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnerTest {
    static void run(Object... kindTargetArgument) {
        var a = kindTargetArgument;
        // Entries go kind, target, argument, and run in table order. A table whose length is not a
        // multiple of three ends in ArrayIndexOutOfBoundsException, and a kind that is not an
        // Integer fails the cast.
        for (int i = 0; i < a.length; i += 3) new TaskRunner((int) a[i], a[i + 1], a[i + 2]).run();
    }

    @Test
    public void eachKindCallsItsTarget() {
        var ctx = RuntimeEnvironment.getApplication();
        List<Object> log = new ArrayList<>();
        var sink = Rec.of(EventChannel.EventSink.class, log);
        var pcm = new RecorderRecordStreamHandler();
        var states = new RecorderStateStreamHandler();
        var net = new ConnectivityBroadcastReceiver(null);
        // All three handlers send to the same sink, so the log holds their replies in the order
        // the table runs.
        pcm.a = states.a = net.b = sink;
        byte[] bytes = {1, 2};
        var boom = new Exception("boom");
        var wifi = new ArrayList<>(List.of("wifi"));
        var mix = new MixAnimPlugin();
        var res = new Resource();
        var font = new FontCallback();
        var file = new IFileContainer() {};
        var audio = new AudioPlayer();
        var activity = new ComponentActivity();
        var back = new OnBackPressedDispatcher(null);
        var audioReady = new ConditionVariable();
        var jobs = new JobInfoSchedulerService();
        var readAhead = new ReadAheadInputStream(new ByteArrayInputStream(bytes));
        // Kind 0 sends the PCM bytes. Kind 1 sends an error with code -1, the message and the
        // exception. Kind 2 sends the stop state as 2. Kind 4 sends the text and kind 19 the wifi
        // list. Kind 99 must leave readAheadCount at 2, the stream's full length.
        run(0, pcm, bytes, 1, states, boom, 2, states, RecordState.STOP, 4, sink, "text", 19, net, wifi,
                3, mix, res, 7, activity, back, 8, font, Typeface.MONOSPACE, 10, ctx, audioReady, 16, jobs, null,
                17, audio, file, 99, readAhead, new byte[4]);
        assertEquals(Arrays.asList("success", bytes, "error", "-1", "boom", boom, "success", 2, "success", "text",
                "success", wifi), log);
        // Kind 7 must leave the third observer in the activity's lifecycle registry, and its b
        // must be the back dispatcher.
        var observer = (e) activity.lifecycleRegistry.observers.keySet().toArray()[2];
        // Kind 3 adds res to the plugin's resources, kind 8 stores the typeface on the font
        // callback, and kind 17 sets the audio player's file container.
        assertEquals(List.of(res, back, Typeface.MONOSPACE, file, 2), List.of(mix.resources.get(0), observer.b,
                font.typeface, audio.fileContainer, readAhead.readAheadCount));
        // Kind 10 opens the condition variable, and kind 16, even with a null argument, marks the
        // job finished.
        assertTrue(audioReady.isOpen && shadowOf(jobs).getIsJobFinished());
    }

    @Test
    public void firebaseAndPigeonKindsAnswerTheirCallbacks() {
        var ctx = RuntimeEnvironment.getApplication();
        var core = new CrashlyticsCore();
        // The app is registered without options, so kind 21 below has none to load.
        var app = new FirebaseApp(ctx, "[DEFAULT]", null);
        app.components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics(core));
        FirebaseApp.l.put("[DEFAULT]", app);
        var callback = new c();
        TaskCompletionSource<Object> deleted = new TaskCompletionSource<>(), missing = new TaskCompletionSource<>(),
                noOptions = new TaskCompletionSource<>();
        // Kind 5 sets the user id and answers the callback. Kind 6 logs the line. The first kind
        // 20 deletes the app by name, and the second finds the name already gone.
        run(5, "user", callback, 6, "line", callback, 20, "[DEFAULT]", deleted, 20, "[DEFAULT]", missing,
                21, ctx, noOptions);
        // The logged line must carry a prefix of one to four digits and a space, such as "12
        // line".
        assertTrue(core.log.get(0).matches("\\d{1,4} line"));
        assertEquals("user Success(kotlin.Unit)", core.userId + " " + callback.result);
        // After deletion l is empty, and both task sources, including the one for the
        // already-missing name, must pass the n check.
        assertTrue(FirebaseApp.l.isEmpty() && deleted.a.n() && missing.a.n());
        // Kind 21 on a context without Firebase options fails its task, and the message must begin
        // with Failed to load FirebaseOptions.
        assertTrue(noOptions.a.i().getMessage().startsWith("Failed to load FirebaseOptions"));

        List<Object> sent = new ArrayList<>();
        var registrar = new ProxyApiRegistrar(Rec.of(BinaryMessenger.class, sent));
        var channel = new JavaScriptChannel(new PigeonApiJavaScriptChannel(registrar));
        // The channel has no identifier yet, so "lost" is never sent to the messenger.
        run(24, channel, "lost");
        registrar.b.identifiers.put(channel, 1L);
        run(24, channel, "hello");
        // After the registrar gives the channel id 1, the first send logged carries the
        // postMessage channel name and the channel with "hello".
        assertEquals(List.of("send", "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                List.of(channel, "hello")), sent.subList(0, 3));
    }

    @Test
    public void compressTurnsTheSidesByTheExifAngle() {
        // Format 7 writes width, height and rotate/10 as single bytes, so the output shows exactly
        // what the handler passed to the format.
        FormatRegister.a.put(7, (context, in, out, width, height, quality, rotate, keepExif, sample)
                -> out.write(new byte[] {(byte) width, (byte) height, (byte) (rotate / 10)}));
        byte[] rotated90 = {-1, -40, -1, -31, 0, 0, 'E', 'x', 'i', 'f', 0, 0, 'M', 'M', 0, 42,
                0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6};
        List<Object> log = new ArrayList<>();
        var call = new MethodCall("compress", Arrays.asList(rotated90, 20, 10, 80, 90, true, 7, false, 1));
        run(28, new CompressListHandler(call, Rec.of(MethodChannel.Result.class, log)),
                RuntimeEnvironment.getApplication());
        // The format receives the sides 20 and 10 in swapped order and a rotation of 180, which it
        // writes as 18. With 90 given in the call, the other 90 comes from the header's angle.
        assertArrayEquals(new byte[] {10, 20, 18}, (byte[]) log.get(1));
    }
}
