/*
 * Drives the dispatch classes TaskRunnable, CallbackDispatcher, MultiTaskRunnable,
 * TaggedDispatcher, FlagRunnable and FirebaseInitTask. Each is built with a kind number and target
 * objects that decide which library call it forwards to. Recorders from rec all write to one log,
 * and defaultApp installs a Firebase app named [DEFAULT] with a CrashlyticsCore the test can
 * inspect. Each test runs a table of kinds and then checks the log together with the targets'
 * state, so the log's order follows the order in which the table runs.
 */
package app.media.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Format;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.window.layout.WindowLayoutInfo;

import app.Rec;

import com.bumptech.glide.request.FutureTarget;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.firebase.core.CoreInitializeResponse;
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin;
import io.flutter.plugins.firebase.crashlytics.generated.c;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.channels.ProducerScope;

import org.apache.commons.io.filefilter.EmptyFileFilter;
import org.chromium.base.supplier.ObservableSupplierImpl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    /**
     * JUnit builds a new instance for every test method, so this log never carries entries from
     * one test into another.
     */
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> log = new ArrayList<>();

    <T> T rec(Class<T> type) {
        // Every recorder made here appends to the same log, so the assertions see calls from all
        // recorders in call order, each as a method name followed by its arguments.
        return Rec.of(type, log);
    }

    /**
     * Returns the core that the Crashlytics-backed kinds write to. The options carry the id, the
     * api key key and the project p, which later assertions read back.
     */
    CrashlyticsCore defaultApp() {
        var core = new CrashlyticsCore();
        var app = new FirebaseApp(ctx, "[DEFAULT]", new FirebaseOptions("id", "key", null, null, null, null, "p"));
        app.components.put(FirebaseCrashlytics.class, new FirebaseCrashlytics(core));
        // The l map is emptied before the app is put in, so afterwards [DEFAULT] is its only
        // entry.
        FirebaseApp.l.clear();
        FirebaseApp.l.put("[DEFAULT]", app);
        return core;
    }

    @Test
    public void taskRunnable() throws Exception {
        var crashlytics = defaultApp();
        var callback = new c();
        var format = new Format("f", null, null);
        var reuse = new DecoderReuseEvaluation();
        var period = new MediaSource.MediaPeriodId();
        var boom = new Exception();
        var config = new ConfigContainer(null);
        var apps = new TaskCompletionSource<>();
        // Groups of four: two arguments, a target, then the kind. Kind 0 sets the Crashlytics key
        // "key" to "value" and answers the callback. Kind 1 passes the format and the reuse
        // evaluation to the audio listener. Kind 3 passes window 3, the period and the exception
        // to the DRM listener. Kind 7 calls accept with k and the config. Kind 16 hands "v" to the
        // callback's onResult.
        Object[] runs = {"key", "value", callback, 0,
                new AudioRendererEventListener.EventDispatcher(rec(AudioRendererEventListener.class)), format, reuse, 1,
                new DrmSessionEventListener.EventDispatcher(3, period), rec(DrmSessionEventListener.class), boom, 3,
                "k", rec(BiConsumer.class), config, 7,
                new ObservableSupplierImpl<>(), "v", rec(org.chromium.base.Callback.class), 16};
        for (int i = 0; i < runs.length; i += 4) new TaskRunnable(runs[i], runs[i + 1], runs[i + 2],
                (int) runs[i + 3]).run();
        // Kind 11 runs on a separate thread, which is joined before apps is read, so its result is
        // already set when the assertions run.
        var collect = new Thread(() -> new TaskRunnable(ctx, new FlutterFirebaseCorePlugin(), apps, 11).run());
        collect.start();
        collect.join();
        assertEquals(Arrays.asList("v", format, reuse, "l0", 3, period, boom, "accept", "k", config, "onResult", "v"),
                log);
        // The first response in the list must name the [DEFAULT] app, and its options map must
        // carry the api key set in defaultApp.
        var app = (CoreInitializeResponse) ((List<?>) apps.a.getResult()).get(0);
        assertEquals("value Success(kotlin.Unit) [DEFAULT] key", crashlytics.customKeys.get("key") + " "
                + callback.result + " " + app.name + " " + app.options.get("apiKey"));
    }

    @Test
    public void callbackDispatcher() throws Exception {
        // Kind 0 wraps the Component, so create returns what the component's factory lambda
        // produced.
        assertEquals("made", new CallbackDispatcher(0, "trace", new Component<>(container -> "made"))
                .create(rec(ComponentContainer.class)));
        // Kind 11 sends the accepted value into the producer scope, which adds it to the log as
        // its first entry.
        new CallbackDispatcher(11, new WindowAreaControllerImpl(), (ProducerScope<Object>) () -> log::add).accept(2);
        var listener = rec(AnalyticsListener.class);
        var time = new AnalyticsListener.EventTime(5);
        new CallbackDispatcher(time, "surface", 0L).invoke(listener);
        var player = new Player() {};
        // The time and surface name reach the listener's b call, and the collector form reaches
        // onEvents with the player as its first argument.
        new CallbackDispatcher(0, new DefaultAnalyticsCollector(), player).invoke(listener, new FlagSet(1));
        var metrics = new ClientHealthMetricsStore();
        // Kind 0 on an Uploader records each count as dropped under its source name with reason
        // INVALID_PAYLOD, so source 3 gives {source={INVALID_PAYLOD=3}}.
        new CallbackDispatcher(0, new Uploader(null, metrics), new HashMap<>(Map.of("source", 3))).execute();
        assertEquals(Arrays.asList(List.of(2), "b", time, "surface", "onEvents", player), log.subList(0, 6));
        assertEquals("{source={INVALID_PAYLOD=3}}", metrics.dropped.toString());
        // On a freshly created, empty temp directory the filter kind answers CONTINUE.
        assertEquals(FileVisitResult.CONTINUE,
                new CallbackDispatcher(0, new EmptyFileFilter(), Files.createTempDirectory("empty")).get());
        var cache = new ConfigCacheClient();
        var container = new ConfigContainer(null);
        // Kind 0 on the cache leaves the container as the result of cache.c, which is read below.
        new CallbackDispatcher(0, cache, container).then((Object) null);
        var prefs = ctx.getSharedPreferences("fetch", 0);
        // Kind 17 with Date(9) and a successful task stores fetch status -1 and fetch time 9 in
        // the prefs, both read back below.
        new CallbackDispatcher(17, new ConfigFetchHandler(new ConfigSharedPrefsClient(prefs)), new Date(9))
                .then(Tasks.forResult(null));
        assertEquals(List.of(container, -1, 9L), List.of(cache.c.getResult(), prefs.getInt("last_fetch_status", 0),
                prefs.getLong("last_fetch_time_in_millis", 0)));
        // In the background, a connection that failed before any status code was read.
        var realtime = new ConfigRealtimeHttpClient(new ConfigSharedPrefsClient(prefs));
        // The e flag is set and the stream task fails with IOException before the continuation
        // runs.
        realtime.e = true;
        var failed = new TaskCompletionSource<Object>();
        failed.a(new IOException("offline"));
        new CallbackDispatcher(18, realtime, failed.a).then(Tasks.forResult(null));
        // This failure must count as one reconnect while adding nothing to the errors and nothing
        // to the failed streams.
        assertEquals(List.of(1, 0, 0),
                List.of(realtime.reconnects, realtime.errors.size(), realtime.failedStreams.size()));
    }

    @Test
    public void multiTaskRunnable() {
        var done = new TaskCompletionSource<>();
        var toaster = new io.github.ponnamkarthik.toast.fluttertoast.MethodCallHandlerImpl();
        toaster.b = Toast.makeText(ctx, "hi", 0);
        var process = ProcessLifecycleOwner.get();
        // The process owner is moved to RESUMED, with a set to 1 and b to 0, before kind 7 runs,
        // and kind 7 must bring it back to STARTED.
        process.f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        process.a = 1;
        process.b = 0;
        var source = new SsMediaSource();
        var store = new EventStore();
        // One pending event under "context" is what kind 12 must schedule, which is read back as
        // {context=1}.
        store.pending.put("context", new ArrayList<>(List.of("event")));
        var scheduler = new WorkScheduler();
        var crashlytics = defaultApp();
        crashlytics.unsentReports.add("report");
        var sent = new c();
        // Pairs of kind and target, run in order. Kind 10 hands the consumer a WindowLayoutInfo
        // with no display features, kind 11 asks the future target isCancelled and then get, and
        // kind 17 answers notImplemented. The other kinds are checked through state below.
        Object[] runs = {0, done, 4, sent, 5, toaster, 7, process, 9, source, 10, (Consumer<Object>) log::add,
                11, rec(FutureTarget.class), 12, new WorkInitializer(store, scheduler, new SynchronizationGuard()),
                17, new com.fluttercandies.image_editor.core.ResultHandler(rec(MethodChannel.Result.class))};
        for (int i = 0; i < runs.length; i += 2) new MultiTaskRunnable((int) runs[i], runs[i + 1]).run();
        assertTrue(((WindowLayoutInfo) log.get(0)).displayFeatures.isEmpty());
        assertEquals(List.of("isCancelled", "get", "notImplemented"), log.subList(1, 4));
        // Kind 4 moves the one unsent report to sent and answers the callback with Unit, and kind
        // 12 schedules the one pending context once.
        assertEquals("Success(kotlin.Unit) [report] STARTED {context=1}", sent.result + " " + crashlytics.sentReports
                + " " + process.f.getCurrentState() + " " + scheduler.scheduled);
        // Kind 5 shows the stored toast and kind 9 loads the manifest exactly once.
        assertTrue(done.a.n() && ShadowToast.getLatestToast() == toaster.b && source.manifestLoads == 1);
    }

    @Test
    public void taggedDispatcher() throws Exception {
        // Kind 3 turns a time into a sample index at the stream's sample rate: 500000 us at 44100
        // Hz gives 0.5 × 44100 = 22050.
        assertEquals(22050, new TaggedDispatcher(3, new androidx.media3.extractor.FlacStreamMetadata(44100, 30000))
                .timeUsToTargetTime(500_000));
        // Kind 19 builds a new, empty instance of the class it is given.
        assertEquals(new ArrayList<>(), new TaggedDispatcher(19, ArrayList.class).construct());
        var names = new StringBuilder();
        // Kind 14 runs the runnable when the task continues and returns a task whose result is
        // null.
        assertNull(((Task<?>) new TaggedDispatcher(14, (Runnable) () -> names.append("ran "))
                .then(Tasks.forResult(null))).getResult());
        new TaggedDispatcher(0, names).accept("a");
        // Kind 0 appends the accepted value, so the builder reads "ran a " only if the runnable
        // ran first.
        assertEquals("ran a ", names.toString());
        var proxy = new CrashlyticsNativeComponentDeferredProxy();
        var nativeComponent = new CrashlyticsNativeComponent() {};
        new TaggedDispatcher(11, proxy).handle(() -> nativeComponent);
        // Kind 11 hands the provider to the proxy, which must then hold nativeComponent in b.
        assertSame(nativeComponent, proxy.b.get());
        // Kind 0 with a class array must answer true for a Button, which is a subclass of the
        // listed TextView.
        assertTrue(new TaggedDispatcher(0, new Class<?>[] {TextView.class}).run(new Button(ctx)));
    }

    @Test
    public void firebaseInitTaskAndFlagRunnable() {
        defaultApp();
        var callback = new c();
        new FlagRunnable(false, callback, null).run();
        new FlagRunnable(new AudioRendererEventListener.EventDispatcher(rec(AudioRendererEventListener.class)),
                true).run();
        var flag = new TaskCompletionSource<>();
        new FirebaseInitTask(FirebaseApp.getInstance(), null, flag, 0).run();
        // FlagRunnable with false answers the callback with Success(false), and its dispatcher
        // form logs p with true. FirebaseInitTask kind 0 completes flag with a map whose
        // collection flag is false.
        assertEquals("Success(false) [p, true] {isCrashlyticsCollectionEnabled=false}",
                callback.result + " " + log + " " + flag.a.getResult());
    }
}
