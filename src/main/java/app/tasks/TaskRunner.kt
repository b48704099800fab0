/*
 * Runs one of many small deferred actions, chosen by the integer kind and applied to two untyped
 * values held by the instance. Whoever builds the task must pass a target and an argument whose
 * runtime types match that kind, because run() casts them directly; a mismatch throws
 * ClassCastException only when the task runs, not when it is built. The branches forward recorder
 * data and states to Flutter event sinks, report media metrics, finish a job, record Crashlytics
 * values, complete Firebase task sources, post WebView messages, swap fragments and compress an
 * image. Any kind outside 0 to 28 falls to the else branch.
 */
package app.tasks

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Typeface
import android.media.AudioManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.e
import androidx.core.content.res.ResourcesCompat
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener

import com.example.mix_plugin.MixPlugin
import com.example.mix_plugin.NativeFragment
import com.example.mix_plugin.utils.MPLogUtils
import com.example.mix_plugin.utils.MpLogLevel
import com.fluttercandies.flutter_image_compress.ImageCompressPlugin
import com.fluttercandies.flutter_image_compress.core.CompressListHandler
import com.fluttercandies.flutter_image_compress.core.ResultHandler
import com.fluttercandies.flutter_image_compress.exception.CompressError
import com.fluttercandies.flutter_image_compress.format.FormatRegister
import com.fluttercandies.flutter_image_compress.handle.FormatHandler
import com.fluttercandies.flutter_image_compress.logger.a
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.common.f
import com.google.firebase.crashlytics.internal.common.h
import com.llfbandit.record.record.RecordState
import com.llfbandit.record.record.stream.RecorderRecordStreamHandler
import com.llfbandit.record.record.stream.RecorderStateStreamHandler
import com.tencent.qgame1.animplayer.AudioPlayer
import com.tencent.qgame1.animplayer.HardDecoder
import com.tencent.qgame1.animplayer.file.IFileContainer
import com.tencent.qgame1.animplayer.mix.MixAnimPlugin
import com.tencent.qgame1.animplayer.mix.Resource

import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver

import im.zego.zego_express_engine.internal.a_2

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MessageCodec
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.crashlytics.generated.c
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar
import io.flutter.plugins.webviewflutter.JavaScriptChannel
import io.flutter.plugins.webviewflutter.PigeonApiJavaScriptChannel
import io.flutter.plugins.webviewflutter.i_2
import io.flutter.plugins.webviewflutter.m

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.ArrayList
import java.util.HashMap

import org.apache.commons.io.input.ReadAheadInputStream

import runnables.IndexedRunnable

public class TaskRunner : Runnable{
    // Selects which of the tasks in run() this instance performs.
    val kind: Int
    /**
     * The object the branch acts on, or for some kinds a plain value such as a user id, log
     * message, app name or event payload.
     */
    val target: Any?;
    /**
     * The second input. For kinds 25 and 26 this is the MixPlugin and target is the payload, the
     * reverse of kind 27, where target is the plugin.
     */
    val argument: Any?;

    /**
     * Stores the values without checking them; their types are only checked by the casts in run().
     */
    constructor(kind: Int, target: Any?, argument: Any?) {
        this.kind  = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Fills the same three fields as the other constructor, with the parameters in a different
     * order and kind last.
     */
    constructor(target: Any?, argument: Any?, plugin: FlutterPlugin?, kind: Int) {
        this.kind  = kind
        this.target = target
        this.argument = argument
    }

    /**
     * Each branch casts target and argument to the types it expects. Where a value is cast to a
     * nullable type and then used with !!, a null input fails with NullPointerException instead of
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val sink = (target as RecorderRecordStreamHandler)
                val data =  argument as ByteArray
                // Because of ?., the bytes are dropped without error when the handler's a is null.
                sink.a?.success(data)
            }
            1 -> {
                val sink = (target as RecorderStateStreamHandler)
                val exception = argument as java.lang.Exception
                // Sends error code "-1" with the exception's message, and the exception itself as
                // the details.
                sink.a?.error("-1", exception.message, exception)
            }
            2 -> {
                val sink = (target as RecorderStateStreamHandler)
                val state = argument as RecordState
                // Sends the state's id rather than the RecordState object, so the receiving side
                // gets the id value.
                sink.a?.success(state.id)
            }
            3 -> {
                val plugin = (target as MixAnimPlugin)
                val resource = argument as Resource
                MixAnimPlugin.d(plugin, resource)
            }
            4 -> {
                val sink = (target as EventChannel.EventSink)
                val message = argument as String
                sink.success(message)
            }
            5 -> {
                val userId = (target as String)
                val result = argument as c
                // The callback receives success with Unit only after the call on the core returns;
                // any Exception is handed to FlutterFirebaseCrashlyticsPlugin.k along with the
                // same callback instead of escaping run().
                try {
                    val crashlyticsCore: CrashlyticsCore = FirebaseCrashlytics.a().a
                    crashlyticsCore.p.a.a(f(crashlyticsCore, userId, 2))
                    result.invoke(Result.success<kotlin.Unit>(kotlin.Unit))
                } catch (error: Exception) {
                    FlutterFirebaseCrashlyticsPlugin.k(result, error)
                }
            }
            6 -> {
                val message = (target as String)
                val result = argument as c
                try {
                    val crashlyticsCore: CrashlyticsCore = FirebaseCrashlytics.a().a
                    // The value passed on is a difference, not a wall-clock time: with
                    // currentTimeMillis 10,500 and crashlyticsCore.d 10,000, timestamp is 500.
                    val timestamp = System.currentTimeMillis() - crashlyticsCore.d
                    crashlyticsCore.p.a.b(h(crashlyticsCore, timestamp, message))
                    result.invoke(Result.success<Unit>(Unit))
                } catch (error: Exception) {
                    FlutterFirebaseCrashlyticsPlugin.k(result, error)
                }
                // The when is the last statement of run(), so this return has the same effect as
                // leaving the branch normally.
                return
            }
            7 -> {
                 // A null target fails here with NullPointerException before any observer is
                 // created.
                 val activity = (target as ComponentActivity?)!!
                 val lifecycleEventObserver = e(
                     0,
                     argument as OnBackPressedDispatcher?,
                     activity
                 )
                // The observer built from the activity and the dispatcher is added to the
                // activity's own lifecycle.
                activity.lifecycle.a(lifecycleEventObserver)
            }
            8 -> {
                 val callback =  target as ResourcesCompat.FontCallback
                 // The Typeface may be null and is handed on unchanged.
                 callback.b(argument as Typeface?)
            }
            9 -> {
                target as DispatchQueue
                throw NullPointerException()
            }
            10 ->  {
                 // Kind 10 stores the platform AudioManager in the static AudioManagerCompat.a and
                 // then calls e() on the condition variable.
                 val applicationContext: Context? = target as Context?
                 val conditionVariable: ConditionVariable? = argument as ConditionVariable?
                AudioManagerCompat.a =
                    (applicationContext!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                // Reached only after the static field has been assigned; if the context is null or
                // getSystemService throws, e() is never called.
                conditionVariable!!.e()
            }
            // Kinds 11 to 15 differ only in the event type: each casts argument to one
            // android.media.metrics event class and passes it to the matching report method on the
            // listener's d.
            11 -> {
                (target as MediaMetricsListener).d.reportTrackChangeEvent(argument as TrackChangeEvent)
            }
            12 -> {
                (target as MediaMetricsListener).d.reportNetworkEvent(argument as NetworkEvent)
            }
            13 -> {
                (target as MediaMetricsListener).d.reportPlaybackErrorEvent(argument as PlaybackErrorEvent)
            }
            14 -> {
                (target as MediaMetricsListener).d.reportPlaybackMetrics(argument as PlaybackMetrics)
            }
            15 -> {
                (target as MediaMetricsListener).d.reportPlaybackStateEvent(argument as PlaybackStateEvent)
            }
            // Passing false for wantsReschedule tells JobScheduler the job is done and should not
            // be scheduled again.
            16 -> {
                val jobService: JobService? = target as JobInfoSchedulerService?
                val jobParameters: JobParameters? = argument as JobParameters?
                jobService!!.jobFinished(jobParameters, false)
            }
            // Kinds 17 and 18 pass the file container to a static helper on the player or decoder
            // class, with the instance as the first argument.
            17 -> {
                val audioPlayer: AudioPlayer = target as AudioPlayer
                val fileContainer: IFileContainer = argument as IFileContainer
                AudioPlayer.a(audioPlayer, fileContainer)
            }
            18 -> {
                val hardDecoder: HardDecoder = target as HardDecoder
                val fileContainer: IFileContainer = argument as IFileContainer
                HardDecoder.b(hardDecoder, fileContainer)
            }
            19 -> {
                // A null list is passed to success as null; only a null receiver fails, through
                // !!.
                val connectivityBroadcastReceiver: ConnectivityBroadcastReceiver? =
                    target as ConnectivityBroadcastReceiver?
                val arrayList: ArrayList<String?>? = argument as ArrayList<String?>?
                connectivityBroadcastReceiver!!.b.success(arrayList)
            }
            // Kind 20 treats IllegalStateException as success, completing the source with Unit
            // just like the normal path; any other Exception fails the source with that exception.
            // A null appName throws NullPointerException inside the try, so it also fails the
            // source rather than escaping.
            20 -> {
                val appName: String? = target as String?
                val taskCompletionSource: TaskCompletionSource<Any>? = argument as TaskCompletionSource<Any>?
                try {
                    FirebaseApp.f(appName!!)!!.b()
                    taskCompletionSource!!.b(Unit)
                } catch (e: IllegalStateException) {
                    // Completing with Unit here means the caller cannot tell this case from a
                    // normal finish.
                    taskCompletionSource!!.b(Unit)
                } catch (e: Exception) {
                    taskCompletionSource!!.a(e)
                }
            }
            21 -> {
                // Kind 21 completes the source with the value FlutterFirebaseCorePlugin.g builds
                // from the options, or fails it with an exception.
                val context: Context? = target as Context?
                val taskCompletionSource: TaskCompletionSource<Any?>? = argument as TaskCompletionSource<Any?>?
                try {
                    if (context != null) {
                        val options: FirebaseOptions? = FirebaseOptions.a(context)
                        if (options != null) {
                            taskCompletionSource!!.b(FlutterFirebaseCorePlugin.g(options))
                        } else {
                            taskCompletionSource!!.a(
                                java.lang.Exception(
                                    "Failed to load FirebaseOptions from resource. Check that you have defined values.xml correctly."
                                )
                            )
                        }
                    } else {
                        // Thrown inside the try, so the same catch turns it into a failed task
                        // with this message rather than an exception out of run().
                        throw java.lang.IllegalStateException("FlutterFirebaseCorePlugin is not attached to an engine")
                    }
                } catch (e: java.lang.Exception) {
                    taskCompletionSource!!.a(e)
                }
            }
            22 -> {
                val flutterFirebaseRemoteConfigPlugin: FirebaseRemoteConfigPlugin? =
                    target as FirebaseRemoteConfigPlugin?
                val taskCompletionSource: TaskCompletionSource<Any>? = argument as TaskCompletionSource<Any>?
                try {
                    flutterFirebaseRemoteConfigPlugin!!.n()
                    // On success the source is completed with null, so the caller gets no value
                    // back.
                    taskCompletionSource!!.b(null)
                } catch (e: java.lang.Exception) {
                    taskCompletionSource!!.a(e)
                }
            }
            23 -> {
                val eventSink: EventChannel.EventSink? = target as EventChannel.EventSink?
                val arrayList: ArrayList<*>? = argument as ArrayList<*>?
                   eventSink!!.success(arrayList)
            }
            24 -> {
                val channel: JavaScriptChannel = target as JavaScriptChannel
                val message: String = argument as String
                // Kind 24 sends the JavaScript message to Flutter only when the registrar's
                // instance record knows this channel; otherwise it calls a_2.c with a
                // missing-instance error and sends nothing.
                val api: PigeonApiJavaScriptChannel = channel.b
                val callback = i_2(0)
                val androidWebkitLibraryPigeonProxyApiRegistrar: AndroidWebkitLibraryPigeonProxyApiRegistrar = api.a
                if (!androidWebkitLibraryPigeonProxyApiRegistrar.b.d(channel)) {
                    a_2.c(
                        "missing-instance-error",
                        "Callback to `JavaScriptChannel.postMessage` failed because native instance was not in the instance manager.",
                        ""
                    )
                } else {
                    val messenger: BinaryMessenger = androidWebkitLibraryPigeonProxyApiRegistrar.a
                    val codec: MessageCodec<Any?> = androidWebkitLibraryPigeonProxyApiRegistrar.a()
                    // A new BasicMessageChannel is created on each call, on the named pigeon
                    // channel with the registrar's messenger and codec.
                    val basicMessageChannel: BasicMessageChannel<Any?> =
                        BasicMessageChannel<Any?>(
                            messenger,
                            "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage",
                            codec, null
                        )

                    // The message goes out as a two-element list, the channel followed by the
                    // text, and the reply is handled by m built with 1 and the callback.
                    basicMessageChannel.a(listOf(channel, message), m(
                        1,
                        callback
                    ))
                }
            }
            25 -> {
                argument as MixPlugin
                // Kinds 25 and 26 wrap the payload from target in a map with "op" and "args" keys;
                // they differ only in the op string. With no event sink the event is dropped
                // without error.
                val hashMap = HashMap<String?, Any?>()
                hashMap["op"] = "nativePop2Flutter"
                hashMap["args"] = target
                if (argument.eventSink != null) {
                    argument.eventSink!!.success(hashMap)
                }
            }
            26 -> {
                argument as MixPlugin
                val hashMap = HashMap<String?, Any?>()
                hashMap["op"] = "sendMessage2flutter"
                hashMap["args"] = target
                if (argument.eventSink != null) {
                    argument.eventSink!!.success(hashMap)
                }
            }
            27 -> {
                val mixPlugin : MixPlugin= target as MixPlugin;
                val fm : FragmentManager= argument as FragmentManager;
                var nativeFragment: NativeFragment? = null
                // Kind 27 does nothing at all while the plugin reports that Flutter is current.
                if (!mixPlugin.currentIsFlutter) {
                    val flutterFragment: FlutterFragment? = mixPlugin.findFlutterFragment()
                    val activity = mixPlugin.activity
                    var fragmentManager: FragmentManager? = null
                    if (activity != null) {
                        fragmentManager = activity.supportFragmentManager
                    }
                    var mixFragment: Fragment? = null
                    if (activity != null && fragmentManager != null) {
                        // The native fragment is looked up by the tag "native_fragment" in the
                        // activity's supportFragmentManager, while the transaction below is
                        // created from fm, the manager passed in as argument.
                        mixFragment = fragmentManager.E("native_fragment")
                    }
                    if (mixFragment is NativeFragment) {
                        nativeFragment = mixFragment
                    }

                    if (nativeFragment == null) {
                        MPLogUtils.log("getFragment mixFragment is null or not a NativeFragment")
                    }

                    val level: MpLogLevel = MPLogUtils.logLevel
                    MPLogUtils.log("getFragment " + nativeFragment)


                    // The transaction is only built and run when both fragments were found;
                    // otherwise a log line is written and the fragments are left as they are.
                    if (flutterFragment != null && nativeFragment != null) {
                        val transaction: FragmentTransaction = fm.d()
                        transaction.n(
                            2130772011, 2130772010,
                            2130772009, 2130772012
                        )
                        transaction.q(flutterFragment)
                        transaction.j(nativeFragment)
                        // IndexedRunnable with index 0 is handed to the transaction together with
                        // the plugin.
                        transaction.m(IndexedRunnable(mixPlugin, 0), false)
                        transaction.d()
                    } else {
                        MPLogUtils.log("nativePush2Flutter flutterFragment or nativeFragment is null")
                    }
                }
            }
            28 -> {
                // Kind 28 reads nine positional values from the handler's e.b list in a fixed
                // order; a missing index or wrong type throws before the try below, so it is never
                // reported through ResultHandler.
                val ref: CompressListHandler? = target as CompressListHandler?
                val ctx: Context  = argument as Context
                val args: List<*> = ref!!.e.b as List<*>
                val bytes: ByteArray = args.get(0) as ByteArray
                val minWidth: Int = args.get(1) as Int
                val minHeight: Int = args.get(2) as Int
                val quality: Int = args.get(3) as Int
                val rotate: Int = args.get(4) as Int
                val useExifAngle: Boolean = args.get(5) as Boolean
                val format: Int = args.get(6) as Int
                val keepExif: Boolean = args.get(7) as Boolean
                val inSampleSize: Int = args.get(8) as Int
                // Stays 0 when useExifAngle is false or the EXIF read throws, so unreadable metadata never
                // stops the compression.
                var angle: Int = 0
                if (useExifAngle) {
                    try {
                        angle = ExifInterface(
                            ByteArrayInputStream(
                                bytes
                            )
                        ).n()
                    } catch (ex: java.lang.Exception) {
                    }
                }
                var realWidth = minWidth
                var realHeight = minHeight
                // EXIF angles 90 and 270 swap the requested sides: minWidth=1920, minHeight=1080 becomes
                // realWidth=1080, realHeight=1920. Angles 0 and 180 keep the order.
                if (angle == 90 || angle == 270) {
                    realWidth = minHeight
                    realHeight = minWidth
                }
                // The format number selects a handler from FormatRegister.a; a format with no
                // registered handler is reported as "unsupported_format" and the task returns
                // before any output stream is created.
                val handler =
                    FormatRegister.a.get(format) as FormatHandler?
                if (handler == null) {
                    a("No support format.")
                    ResultHandler.b(
                        ref,
                        "unsupported_format",
                        "No handler for format=" + format
                    )
                    return
                }
                // The EXIF angle and rotate are added without wrapping. For example, 90+90 gives
                // 180, and 270+180 gives 450, which is passed on as is.
                val totalAngle = angle + rotate
                val ready: ByteArrayOutputStream =
                    ByteArrayOutputStream()
                try {
                    // The requested sides are already swapped for 90 or 270 degree EXIF angles, so
                    // the handler receives the adjusted sizes together with the summed angle.
                    handler.a(
                        ctx,
                        bytes,
                        ready,
                        realWidth,
                        realHeight,
                        quality,
                        totalAngle,
                        keepExif,
                        inSampleSize
                    )
                    // Only on success are the compressed bytes passed to the handler's a.
                    ref.a(ready.toByteArray())
                } catch (error: CompressError) {
                    a(error.message)
                    if (ImageCompressPlugin.c) {
                        error.printStackTrace()
                    }
                    ResultHandler.b(
                        ref,
                        "encode_failed",
                        error.message ?: "compress failed"
                    )
                } catch (error: Exception) {
                    if (ImageCompressPlugin.c) {
                        error.printStackTrace()
                    }
                    ResultHandler.b(
                        ref,
                        "unknown",
                        error.message ?: "compress failed"
                    )
                } finally {
                    // Runs on success and on both failure paths, so the output stream is closed
                    // whatever the handler does.
                    ready.close()
                }
            }
            else -> {
                // Every kind without its own branch ends here and must carry a
                // ReadAheadInputStream and a ByteArray, or the casts throw.
                ReadAheadInputStream.a(target as ReadAheadInputStream, argument as ByteArray)
            }
        }
    }

}
