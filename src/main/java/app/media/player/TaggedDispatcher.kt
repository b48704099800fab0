/*
 * Adapts one object to many unrelated callback interfaces from media, Firebase, Gson, Flutter and
 * Commons IO, so that a single class can stand in for many small lambdas. The kind integer picks a
 * branch inside the methods that several interfaces share, and payload carries that branch's
 * captured value, cast to whatever that branch expects. A mismatched kind and payload only shows
 * up as a ClassCastException when the callback runs. Methods with one implementation ignore kind
 * altogether.
 */
package app.media.player

import android.util.Log
import android.view.View

import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.google.firebase.sessions.SessionEvent
import com.google.firebase.sessions.SessionEvents
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor

import io.flutter.embedding.android.KeyboardManager
import io.flutter.embedding.engine.systemchannels.KeyEventChannel
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.firebase.crashlytics.ElfBuildIdReader
import io.flutter.util.ViewUtils

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Constructor
import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService

import kotlin.text.Charsets

import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.output.ThresholdingOutputStream
import org.apache.commons.io.output.UnsynchronizedByteArrayOutputStream
import org.json.JSONException
import org.json.JSONObject

/** Shared callback object; [kind] selects which behavior a multi-use method runs. */
class TaggedDispatcher(
    val kind: Int,
    val payload: Any?,
) : BinarySearchSeeker.SeekTimestampConverter,
    ObjectConstructor<Any?>,
    com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter,
    SynchronizationGuard.CriticalSection<Any?>,
    IOConsumer<Any?>,
    SuccessContinuation<ConfigContainer?, ConfigFetchHandler.FetchResponse>,
    Continuation<Any?, Any?>,
    ComponentFactory<Any?>,
    Deferred.DeferredHandler<Any?>,
    ElfBuildIdReader.StreamSource,
    IOFunction<ThresholdingOutputStream, Any?>,
    BasicMessageChannel.Reply<Any?>,
    KeyEventChannel.EventResponseHandler,
    ReorderingBufferQueue.OutputConsumer,
    ListenerSet.Event<AnalyticsListener>,
    Transformer<SessionEvent, ByteArray>,
    ViewUtils.ViewVisitor {
    /**
     * The event time is not kept; this form sets kind 2 and stores the list as payload.
     */
    constructor(time: AnalyticsListener.EventTime, list: List<*>) : this(2, list)

    /**
     * Converts microseconds to a FLAC sample index and clamps it to [0, totalSamples − 1]. For
     * example, 2,000,000 µs at 44,100 Hz gives 2,000,000 × 44,100 / 1,000,000 = 88,200.
     * Multiplying before dividing keeps sub-second precision. Kind 3 reads the media3 metadata
     * type, and every other kind reads the ExoPlayer 2 type.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long =
        when (kind) {
            3 ->
                Util.constrainValue(
                    timeUs * (payload as FlacStreamMetadata).sampleRate / 1000000L,
                    0L,
                    (payload as FlacStreamMetadata).totalSamples - 1L,
                )
            else ->
                com.google.android.exoplayer2.util.Util.constrainValue(
                    timeUs * (payload as com.google.android.exoplayer2.extractor.FlacStreamMetadata).sampleRate / 1000000L,
                    0L,
                    (payload as com.google.android.exoplayer2.extractor.FlacStreamMetadata).totalSamples - 1L,
                )
        }
    /**
     * Kind 19 builds the instance from a Class, and every other kind builds it from a reflective
     * Constructor.
     */
    override fun construct(): Any? =
        when (kind) {
            19 -> ConstructorConstructor.k((payload as Class<*>))
            else -> ConstructorConstructor.l((payload as Constructor<*>))
        }
    /**
     * The incoming task is ignored in every branch. Kind 13 returns the task produced by the
     * Callable, kind 14 runs the Runnable and returns a task already completed with null, and
     * other kinds return the result of the stored task, which throws if that task has not
     * completed successfully.
     */
    override fun then(task: Task<Any?>): Any? =
        when (kind) {
            13 -> (payload as Callable<*>).call() as Task<*>?
            14 -> {
                (payload as Runnable).run()
                Tasks.forResult(null)
            }
            else -> (payload as Task<*>).result as FirebaseRemoteConfigInfo
        }
    /**
     * Whatever container arrives, the result is an already-completed task holding the stored fetch
     * response.
     */
    override fun then(container: ConfigContainer?): Task<ConfigFetchHandler.FetchResponse> =
        Tasks.forResult(payload as ConfigFetchHandler.FetchResponse)
    override fun execute(): Any? =
        when (kind) {
            5 -> (payload as ClientHealthMetricsStore).h()
            6 -> (payload as EventStore).p()
            7 -> {
                (payload as Uploader).i.a()
                null
            }
            else -> {
                val initializer = payload as WorkInitializer
                // Every element from the initializer's b.O() is passed with the constant 1 to c.a,
                // and the branch returns null.
                for (element in initializer.b.O()) {
                    initializer.c.a(element, 1)
                }
                null
            }
        }
    /**
     * Kind 10 returns the stored value itself as the component, without reading the container.
     */
    override fun create(container: ComponentContainer): Any? =
        when (kind) {
            10 -> payload
            else -> RemoteConfigRegistrar.a((payload as Qualified<ScheduledExecutorService>), container)
        }
    override fun handle(provider: Provider<Any?>) {
        when (kind) {
            11 -> {
                val proxy = payload as CrashlyticsNativeComponentDeferredProxy
                // The log line comes before the stored reference is updated, while the other
                // branch logs only after registering.
                Logger.a.b("Crashlytics native component now available.", null)
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val listener = payload as CrashlyticsRemoteConfigListener
                (provider.get() as FirebaseRemoteConfigInterop).a(listener)
                Logger.a.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }
    override fun f(presentationTimeUs: Long, buffer: ParsableByteArray) {
        // Passes the presentation time and buffer to CeaUtil.a together with the extractor's L.
        CeaUtil.a(presentationTimeUs, buffer, (payload as FragmentedMp4Extractor).L)
    }
    /**
     * Each call opens a new stream on the stored file; closing it is left to the caller.
     */
    override fun a(): InputStream = (payload as File).inputStream()
    override fun accept(value: Any?) {
        when (kind) {
            // Kind 24 throws the stored IOException whatever value arrives. Other kinds append the
            // value plus a space, so "a" and then "b" give "a b ".
            24 -> throw payload as IOException
            else -> (payload as StringBuilder).append((value as String)).append(' ')
        }
    }
    override fun apply(event: SessionEvent): ByteArray {
        // The event is encoded to a JSON string, its type name is logged, and the string is
        // returned as UTF-8 bytes.
        val jsonString = SessionEvents.b.b(event)
        Log.d("FirebaseSessions", "Session Event Type: ${event.a.name}")
        return jsonString.toByteArray(Charsets.UTF_8)
    }
    /**
     * The stream argument is ignored; the stored byte buffer is returned as is.
     */
    override fun c(stream: ThresholdingOutputStream): Any? = payload as UnsynchronizedByteArrayOutputStream
    override fun reply(reply: Any?) {
        // The payload is another dispatcher whose own payload is the keyboard callback.
        val responseHandler = payload as TaggedDispatcher
        // Handled stays false when the reply is null or its JSON cannot be read, so the callback
        // is still invoked exactly once. Only JSONException is caught here.
        var handled = false
        if (reply != null) {
            try {
                handled = (reply as JSONObject).getBoolean("handled")
            } catch (e: JSONException) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: $e")
            }
        }
        (responseHandler.payload as KeyboardManager.Responder.OnKeyEventHandledCallback).onKeyEventHandled(handled)
    }
    override fun invoke(listener: AnalyticsListener) {
        // The notified callback has no work to do here.
    }
    override fun run(view: View): Boolean {
        // Returns true as soon as the view is an instance of any stored class; an empty array
        // yields false.
        val viewTypes = payload as Array<Class<*>>
        for (element in viewTypes) {
            if (element.isInstance(view)) return true
        }
        return false
    }
}
