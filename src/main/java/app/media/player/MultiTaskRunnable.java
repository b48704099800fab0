/*
 * Dispatches on type to one of twenty-two small actions that share no state beyond the payload.
 * These include Crashlytics queries answered through Flutter callbacks, completing a task source,
 * lifecycle pause and stop events, audio encoder setup, a connectivity event, and calls to static
 * helpers. Each branch casts payload to the type it expects, so type and payload must agree or run
 * throws ClassCastException. Cases 0 to 20 are explicit, and any other type falls to the default
 * branch, which expects a JavaUploadDataSinkBase.
 */
package app.media.player;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.smoothstreaming.SsMediaSource;
import androidx.window.layout.WindowLayoutInfo;

import com.bumptech.glide.request.FutureTarget;
import com.fluttercandies.image_editor.core.ResultHandler;
import com.fluttercandies.photo_manager.core.PhotoManager;
import com.fluttercandies.photo_manager.util.LogUtils;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.llfbandit.record.record.container.IContainerWriter;
import com.llfbandit.record.record.encoder.MediaCodecEncoder;
import com.ralledor.plugin.default_plugin.KeepAliveService;

import app.media.DelegatingCallback;

import dev.fluttercommunity.plus.connectivity.Connectivity;
import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;
import io.github.ponnamkarthik.toast.fluttertoast.MethodCallHandlerImpl;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import kotlin.Result;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

import org.chromium.base.BundleUtils;
import org.chromium.base.Flag;
import org.chromium.net.impl.CronetUrlRequest;
import org.chromium.net.impl.JavaUploadDataSinkBase;

/** Runs one of several small tasks, chosen by {@code type}, on the given payload. */
public final class MultiTaskRunnable implements Runnable {
    public final int type;
    public final Object payload;

    public MultiTaskRunnable(int type, Object payload) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * Stores the callback as payload. Only cases 1 to 4 cast payload to the Crashlytics callback
     * type, so type must select one of those.
     */
    public MultiTaskRunnable(Function1 callback, FlutterFirebaseCrashlyticsPlugin plugin, int type) {
        this.type = type;
        this.payload = callback;
    }

    @Override
    public final void run() {
        // Unit is the success value sent by cases 3 and 4, whose calls return nothing.
        Unit unit = Unit.INSTANCE;
        switch (type) {
            case 0:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) payload;
                try {
                    // Completes the source with a null result through b; if that throws, the
                    // exception goes to a on the same source instead.
                    taskCompletionSource.b(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.a(e);
                    return;
                }
            case 1: {
                io.flutter.plugins.firebase.crashlytics.generated.c callback = (io.flutter.plugins.firebase.crashlytics.generated.c) payload;
                try {
                    // Tasks.await blocks the running thread until the task finishes and throws if
                    // called on the main thread. The boolean result or any failure reaches the
                    // callback.
                    Boolean result = (Boolean) Tasks.await(FirebaseCrashlytics.getInstance().a.a());
                    callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, result));
                    return;
                } catch (Exception e) {
                    FlutterFirebaseCrashlyticsPlugin.k(callback, e);
                    return;
                }
            }
            case 2: {
                io.flutter.plugins.firebase.crashlytics.generated.c callback = (io.flutter.plugins.firebase.crashlytics.generated.c) payload;
                try {
                    // Field g is read directly and boxed as it is, so a null value reaches the
                    // callback unchanged.
                    Boolean result = FirebaseCrashlytics.getInstance().a.g;
                    callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, result));
                    return;
                } catch (Exception e) {
                    FlutterFirebaseCrashlyticsPlugin.k(callback, e);
                    return;
                }
            }
            case 3: {
                io.flutter.plugins.firebase.crashlytics.generated.c callback = (io.flutter.plugins.firebase.crashlytics.generated.c) payload;
                try {
                    FirebaseCrashlytics.getInstance().a.b();
                    callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, unit));
                    return;
                } catch (Exception e) {
                    FlutterFirebaseCrashlyticsPlugin.k(callback, e);
                    return;
                }
            }
            case 4: {
                io.flutter.plugins.firebase.crashlytics.generated.c callback = (io.flutter.plugins.firebase.crashlytics.generated.c) payload;
                try {
                    FirebaseCrashlytics.getInstance().a.g();
                    callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, unit));
                    return;
                } catch (Exception e) {
                    FlutterFirebaseCrashlyticsPlugin.k(callback, e);
                    return;
                }
            }
            case 5:
                Toast toast = ((MethodCallHandlerImpl) payload).b;
                // With no toast held by the handler, this case does nothing.
                if (toast != null) {
                    toast.show();
                    return;
                }
                return;
            case 6:
                ActivityCompat.a((Activity) payload);
                return;
            case 7:
                ProcessLifecycleOwner processLifecycleOwner = (ProcessLifecycleOwner) payload;
                LifecycleRegistry lifecycleRegistry = processLifecycleOwner.f;
                // If field b is 0, c is set and ON_PAUSE is sent first. ON_STOP follows only when
                // a is also 0 and c is set, so a stop is never sent before the pause has been
                // recorded.
                int resumedCount = processLifecycleOwner.b;
                if (resumedCount == 0) {
                    processLifecycleOwner.c = true;
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
                }
                // When b is non-zero, c keeps its earlier value, so ON_STOP can still fire here if
                // an earlier run already set it.
                if (processLifecycleOwner.a == 0 && processLifecycleOwner.c) {
                    lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                    processLifecycleOwner.d = true;
                    return;
                }
                return;
            case 8:
                DefaultAnalyticsCollector defaultAnalyticsCollector = (DefaultAnalyticsCollector) payload;
                // The event time is taken once and shared by the dispatch and the
                // DelegatingCallback, so both report the same moment.
                AnalyticsListener.EventTime eventTime = defaultAnalyticsCollector.o0();
                defaultAnalyticsCollector.t0(eventTime, 1028, new DelegatingCallback(eventTime, 9));
                defaultAnalyticsCollector.f.d();
                return;
            case 9:
                SsMediaSource mediaSource = (SsMediaSource) payload;
                int sourceInit = SsMediaSource.a0;
                mediaSource.n0();
                return;
            case 10:
                ((Consumer) payload).accept(new WindowLayoutInfo(EmptyList.INSTANCE));
                return;
            case 11:
                Future future = (FutureTarget) payload;
                ExecutorService executorService = PhotoManager.d;
                // A cancelled future is skipped. Otherwise get blocks until it finishes, and any
                // failure is only logged.
                if (future.isCancelled()) {
                    return;
                }
                try {
                    future.get();
                    return;
                } catch (Exception e) {
                    LogUtils.error(e);
                    return;
                }
            case 12:
                WorkInitializer initializer = (WorkInitializer) payload;
                // Schedules a TaggedDispatcher of tag 8 wrapping the same initializer through g on
                // field d.
                initializer.d.g(new TaggedDispatcher(8, initializer));
                return;
            case 13:
                MediaCodecEncoder encoder = (MediaCodecEncoder) payload;
                MediaFormat mediaFormat = encoder.c;
                // 16 / 8.0f gives 2 bytes per 16-bit sample, so rate times 2 times channels is
                // bytes per second, and 1e-6 turns that into bytes per microsecond. For 44100 Hz
                // stereo: 44100 × 2 × 2 × 1e-6 = 0.1764.
                encoder.j = (mediaFormat.getInteger("sample-rate") * (16 / 8.0f) * mediaFormat.getInteger("channel-count")) * 1.0E-6f;
                MediaCodec codec = null;
                try {
                    codec = MediaCodec.createByCodecName(encoder.e);
                    // In asynchronous mode MediaCodec needs the callback set before configure. The
                    // Handler makes callbacks run on the encoder's looper.
                    codec.setCallback(encoder.new AudioRecorderCodecCallback(), new Handler(encoder.getLooper()));
                    codec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                    codec.start();
                    // The writer is made only after the codec has started, and g and h are
                    // assigned only when every step succeeded.
                    IContainerWriter writer = encoder.b.d(encoder.a.a);
                    encoder.g = codec;
                    encoder.h = writer;
                    return;
                } catch (Exception e) {
                    // On any failure the partly built codec is released, w is set, e runs, and the
                    // exception is passed to a on field d.
                    if (codec != null) {
                        codec.release();
                    }
                    encoder.w = true;
                    encoder.e();
                    encoder.d.a(e);
                    return;
                }
            case 14:
                KeepAliveService service = (KeepAliveService) payload;
                int serviceInit = KeepAliveService.classInitTrigger;
                Log.d("KeepAliveService", "High priority startForeground");
                service.startForegroundHighPriority();
                return;
            case 15:
                ConnectivityBroadcastReceiver connectivityBroadcastReceiver = (ConnectivityBroadcastReceiver) payload;
                EventChannel.EventSink eventSink = connectivityBroadcastReceiver.b;
                ConnectivityManager connectivityManager = connectivityBroadcastReceiver.a.a;
                // The active network's capabilities are converted by Connectivity.a and pushed to
                // the event sink.
                eventSink.success(Connectivity.a(connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork())));
                return;
            case 16:
                ((PlatformViewsController) payload).e(false);
                return;
            case 17:
                // With no pending method result there is nothing to answer; otherwise the call is
                // answered as not implemented.
                MethodChannel.Result methodResult = ((ResultHandler) payload).a;
                if (methodResult != null) {
                    methodResult.notImplemented();
                    return;
                }
                return;
            case 18:
                // Cases 18 to 20 and the default hand payload to a static helper of the matching
                // class.
                BundleUtils.a((Boolean) payload);
                return;
            case 19:
                Flag.a((HashMap) payload);
                return;
            case 20:
                CronetUrlRequest.b((CronetUrlRequest) payload);
                return;
            default:
                // Any type outside 0 to 20 lands here, so payload must then be a
                // JavaUploadDataSinkBase.
                JavaUploadDataSinkBase.g((JavaUploadDataSinkBase) payload);
                return;
        }
    }
}
