/*
 * Bundles many small callbacks behind one class that implements callback interfaces from media
 * analytics, window embedding, event uploading, file filtering, remote config and component
 * loading. Each interface method casts owner and argument to the types its callback needs and
 * forwards them. The methods that serve more than one callback (accept, execute,
 * invoke(eventListener) and then(task)) branch on kind, and the last branch of each catches every
 * kind not named before it. The kind, owner and argument must match, because a mismatch only shows
 * up as a ClassCastException when the callback fires. The secondary constructor builds an
 * analytics dispatcher with kind 8.
 */
package app.media.player

import android.os.Trace
import android.util.Log
import androidx.media3.common.AudioAttributes
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.window.area.WindowAreaControllerImpl
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.ExtensionEmbeddingBackend
import androidx.window.extensions.core.util.function.Consumer
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import io.flutter.plugins.firebase.crashlytics.ElfBuildIdReader
import io.flutter.plugins.videoplayer.VideoPlayer
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.nio.file.FileVisitResult
import java.nio.file.Files
import java.nio.file.Path
import java.util.Date
import java.util.HashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import kotlin.collections.toList
import kotlinx.coroutines.channels.ProducerScope
import org.apache.commons.io.filefilter.EmptyFileFilter
import org.apache.commons.io.function.IOSupplier

class CallbackDispatcher(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
) : ElfBuildIdReader.StreamSource,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    Consumer<Any?>,
    SynchronizationGuard.CriticalSection<Any?>,
    SuccessContinuation<Any?, ConfigContainer>,
    Continuation<Any?, Any?>,
    VideoPlayer.DisposeHandler,
    IOSupplier<FileVisitResult>,
    ComponentFactory<Any?> {
    constructor(
        eventTime: AnalyticsListener.EventTime,
        output: Any?,
        time: Long,
    ) : this(8, eventTime, output)

    /**
     * Each call opens a new stream for the stored entry of the stored zip file, and the caller is
     * responsible for closing it.
     */
    override fun a(): InputStream {
        return (owner as ZipFile).getInputStream(argument as ZipEntry)
    }

    override fun accept(t: Any?) {
        when (kind) {
            // The new status is applied to the controller before the snapshot is sent, so
            // receivers see the state after the update. toList copies the values, so later changes
            // to e do not alter a list already sent. trySend does not suspend, so a list the
            // channel cannot take at that moment is not delivered.
            11 -> {
                val source = owner as WindowAreaControllerImpl
                val scope = argument as ProducerScope<Any?>
                val status = t as Int
                source.a(status)
                scope.channel.trySend(source.e.values.toList())
            }
            else -> {
                val callbackImpl = owner as ExtensionEmbeddingBackend.EmbeddingCallbackImpl
                val embeddingCompat = argument as EmbeddingCompat
                val value = t as MutableList<*>
                callbackImpl.a(embeddingCompat.b.b(value))
            }
        }
    }

    /**
     * Wraps the flags together with the collector's e into an Events value, then calls onEvents on
     * the listener with the stored player.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val defaultAnalyticsCollector = owner as DefaultAnalyticsCollector
        val player = argument as Player
        (listener as AnalyticsListener).onEvents(
            player,
            AnalyticsListener.Events(flags, defaultAnalyticsCollector.e),
        )
    }

    override fun create(container: ComponentContainer): Any? {
        val name = owner as String
        val component = argument as Component<*>
        // The try/finally keeps beginSection and endSection paired even when the factory throws,
        // so no trace section is left open on this thread. The section is named after the stored
        // string.
        try {
            Trace.beginSection(name)
            return component.f.create(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun execute(): Any? {
        when (kind) {
            13 -> {
                val uploader = owner as Uploader
                val completedEvents = argument as Iterable<*>
                uploader.c.B(completedEvents)
                return null
            }
            else -> {
                val uploader = owner as Uploader
                val droppedEvents = argument as HashMap<*, *>
                // Each entry is reported separately, with its Int value, the one fixed reason and
                // its String key. An empty map reports nothing, and any other key or value type
                // fails at the cast.
                val droppedEventsWithReason = droppedEvents.entries.iterator()
                while (droppedEventsWithReason.hasNext()) {
                    val element = droppedEventsWithReason.next()
                    uploader.i.i(
                        element.value as Int,
                        LogEventDropped.Reason.INVALID_PAYLOD,
                        element.key as String,
                    )
                }
                return null
            }
        }
    }

    /**
     * Reports emptiness through emptyFileFilter.c. A directory counts as empty when listing it
     * yields no first entry, and a regular file counts as empty when its size is 0 bytes. For
     * example, a 0-byte file gives c(true), and a directory holding one file gives c(false).
     */
    override fun get(): FileVisitResult {
        val emptyFileFilter = owner as EmptyFileFilter
        val path = argument as Path
        val isDirectory = Files.isDirectory(path)
        var isEmpty = false
        if (isDirectory) {
            // use closes the directory stream once findFirst returns, which releases the handle
            // that Files.list holds open.
            return Files.list(path).use { stream ->
                emptyFileFilter.c(!stream.findFirst().isPresent)
            }
        } else if (Files.size(path) == 0L) {
            isEmpty = true
        }
        return emptyFileFilter.c(isEmpty)
    }

    /**
     * Ignores the incoming result. While holding the cache client's lock, it stores in c a task
     * built by Tasks.e from the container, then returns a second task built the same way.
     */
    override fun then(result: Any?): Task<ConfigContainer> {
        val configCacheClient = owner as ConfigCacheClient
        val configContainer = argument as ConfigContainer
        synchronized(configCacheClient) {
            configCacheClient.c = Tasks.e(configContainer)
        }
        return Tasks.e(configContainer)
    }

    /**
     * Each kind picks the listener callback that fits the event held in argument, and all of them
     * use the same stored event time. Any kind outside 1 to 8 is treated as an audio-attributes
     * change.
     */
    override fun invoke(eventListener: Any?) {
        val eventTime = owner as AnalyticsListener.EventTime
        when (kind) {
            1 -> {
                (eventListener as AnalyticsListener).H(eventTime, argument as Exception)
            }
            2 -> {
                (eventListener as AnalyticsListener).onPlaybackParametersChanged(eventTime, argument as PlaybackParameters)
            }
            3 -> {
                (eventListener as AnalyticsListener).onTracksChanged(eventTime, argument as Tracks)
            }

            4 -> {
                (eventListener as AnalyticsListener).u(eventTime, argument as DecoderCounters)
            }

            5 -> {
                (eventListener as AnalyticsListener).onMetadata(eventTime, argument as Metadata)
            }

            6 -> {
                (eventListener as AnalyticsListener).o(eventTime, argument as PlaybackException)
            }

            7 -> {
                val videoSize = argument as VideoSize
                (eventListener as AnalyticsListener).onVideoSizeChanged(eventTime, videoSize)
            }

            // argument is passed uncast here, which is the branch the secondary constructor sets
            // up.
            8 -> {
                (eventListener as AnalyticsListener).b(eventTime, argument)
            }

            else -> {
                (eventListener as AnalyticsListener).onAudioAttributesChanged(eventTime, argument as AudioAttributes)
            }
        }
    }

    override fun then(task: Task<Any?>): Any? {
        val prefsClient: ConfigSharedPrefsClient
        val configHttpClient: ConfigRealtimeHttpClient
        when (kind) {
            16 -> {
                val handler = owner as ConfigFetchHandler
                val map = argument as HashMap<*, *>
                return handler.b(
                    task,
                    0L,
                    map,
                )
            }
            // Records the fetch outcome in shared preferences. A successful task writes status -1
            // together with the fetch time, a throttled failure writes 2 and any other failure
            // writes 1. For example, a throttled failure leaves last_fetch_time_in_millis
            // unchanged. Each edit runs while holding prefsClient.b, so writers that take the same
            // lock do not interleave. apply() writes asynchronously.
            17 -> {
                val handler = owner as ConfigFetchHandler
                val date = argument as Date
                if (task.n()) {
                    prefsClient = handler.g
                    synchronized(prefsClient.b) {
                        prefsClient.a
                            .edit()
                            .putInt("last_fetch_status", -1)
                            .putLong("last_fetch_time_in_millis", date.time)
                            .apply()
                    }
                } else {
                    // A failed task that carries no exception writes nothing, so the stored status
                    // stays as it was.
                    if (task.i() != null) {
                        if (task.i() is FirebaseRemoteConfigFetchThrottledException) {
                            prefsClient = handler.g
                            synchronized(prefsClient.b) {
                                prefsClient.a
                                    .edit()
                                    .putInt("last_fetch_status", 2)
                                    .apply()
                            }
                        } else {
                            prefsClient = handler.g
                            synchronized(prefsClient.b) {
                                prefsClient.a
                                    .edit()
                                    .putInt("last_fetch_status", 1)
                                    .apply()
                            }
                        }
                    }
                }
                // Returns the same task, so the fetch result passes unchanged to the next
                // continuation.
                return task
            }
            else -> {
                configHttpClient = owner as ConfigRealtimeHttpClient
                val connectionTask = argument as Task<*>
                var inputStream: InputStream? = null
                var errorStream: InputStream? = null
                var httpStatusCode: Int? = null
                try {
                    // A failed connection task is rethrown as an IOException, so the catch below
                    // handles it like a network error.
                    if (!connectionTask.n()) {
                        throw IOException(connectionTask.i())
                    }
                    configHttpClient.f = connectionTask.j() as HttpURLConnection
                    inputStream = configHttpClient.f.inputStream
                    errorStream = configHttpClient.f.errorStream
                    httpStatusCode = configHttpClient.f.responseCode
                    // Only on HTTP 200 is g built from the open connection by j and then c()
                    // called on it; any other status goes straight to finally.
                    if (httpStatusCode == HttpURLConnection.HTTP_OK) {
                        synchronized(configHttpClient) {
                            configHttpClient.c = 8
                        }
                        configHttpClient.q.e(0, ConfigSharedPrefsClient.g)
                        configHttpClient.g = configHttpClient.j(configHttpClient.f)
                        configHttpClient.g.c()
                    }
                } catch (e2: IOException) {
                    // When e is set, the exception is not logged and c is set to 8 under the lock;
                    // otherwise it is logged and the retry decision is left to finally.
                    if (configHttpClient.e) {
                        synchronized(configHttpClient) {
                            configHttpClient.c = 8
                        }
                    } else {
                        Log.d(
                            "FirebaseRemoteConfig",
                            "Exception connecting to real-time RC backend. Retrying the connection...",
                            e2,
                        )
                    }
                } finally {
                    // Runs on every path. It passes both streams, either of which may still be
                    // null, to b, clears b under the lock, then chooses between retrying and
                    // reporting.
                    configHttpClient.b(inputStream, errorStream)
                    synchronized(configHttpClient) {
                        configHttpClient.b = false
                    }
                    // retryable is true unless e is set or a status code was read and d rejects
                    // it. For example, with e false and no status code read, retryable is true and
                    // k gets the current time. With e false and a code that d rejects, retryable
                    // is false.
                    val retryable =
                        !(configHttpClient.e ||
                            (httpStatusCode != null && !ConfigRealtimeHttpClient.d(httpStatusCode)))
                    if (retryable) {
                        configHttpClient.k(Date(System.currentTimeMillis()))
                    }
                    // Reached with a non-retryable status code. For example, a 403 gives a server
                    // exception whose message is read from the error stream instead of the generic
                    // text.
                    if (!retryable && httpStatusCode != null && httpStatusCode != HttpURLConnection.HTTP_OK) {
                        var errorMessage =
                            String.format(
                                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                httpStatusCode,
                            )
                        if (httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                            errorMessage = ConfigRealtimeHttpClient.f(configHttpClient.f.errorStream)
                        }
                        val e =
                            FirebaseRemoteConfigServerException(
                                httpStatusCode,
                                errorMessage,
                                0,
                            )
                        configHttpClient.g(e)
                    } else {
                        configHttpClient.h()
                    }
                }
                // f and g are cleared once the attempt has been handled, and the continuation
                // result is Tasks.e(null).
                configHttpClient.f = null
                configHttpClient.g = null
                return Tasks.e(null)
            }
        }
    }
}
