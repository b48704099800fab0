/*
 * Runs one of several unrelated callbacks on whatever thread executes it. The task holds three
 * untyped slots and an integer `kind`, and `run()` picks a branch by `kind`. Each branch casts the
 * slots to the types it expects, so whoever builds the task must pair `kind` with matching
 * objects, or the task throws ClassCastException when it runs. The branches forward media renderer
 * and DRM events to listeners, release an audio track, answer Flutter plugin calls for Firebase,
 * webview clients and a carrier channel, and bring a Flutter fragment into view. Task-style
 * branches pass their result to `third.b` and any caught exception to `third.a`.
 */
package app.media.player

import android.content.Context
import android.media.AudioTrack
import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Handler
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.FragmentManager
import androidx.media3.common.Format
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput
import androidx.media3.exoplayer.audio.p_2
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.KeyRequestInfo
import androidx.media3.exoplayer.video.VideoRendererEventListener

import callbacks.MixPluginCallback

import com.weltato.carrier_info.MethodCallHandlerImpl
import com.example.mix_plugin.MixPlugin
import com.example.mix_plugin.NativeFragment
import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.remoteconfig.CustomSignals
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.tencent.qgame1.animplayer.HardDecoder

import io.flutter.embedding.android.FlutterFragment
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugins.firebase.analytics.FlutterFirebaseAnalyticsPlugin
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.webviewflutter.AndroidWebkitLibraryPigeonProxyApiRegistrar
import io.flutter.plugins.webviewflutter.PigeonApiWebViewClient
import io.flutter.plugins.webviewflutter.WebViewClientProxyApi
import io.flutter.plugins.webviewflutter.i_2
import io.flutter.plugins.webviewflutter.m

import org.chromium.base.Callback
import org.chromium.base.supplier.ObservableSupplierImpl

@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int
) : Runnable {

    /**
     * The parameters are declared as (second, first, ...) but stored by name. So a call
     * `TaskRunnable(x, "s", y, k)` stores "s" in `first` and x in `second`.
     */
    constructor(second: Any?, first: String?, third: Any?, kind: Int) : this(
        first as Any?,
        second,
        third,
        kind
    )

    /**
     * The Crashlytics form always uses kind 0. The `plugin` argument is accepted but never stored.
     */
    constructor(
        first: String?,
        second: String?,
        third: io.flutter.plugins.firebase.crashlytics.generated.c?,
        plugin: FlutterFirebaseCrashlyticsPlugin?
    ) : this(first as Any?, second as Any?, third as Any?, 0)

    override fun run() {
        // Kinds 0 to 15 each have a branch. Every other value, negative ones included, falls
        // through to the observable-supplier branch.
        when (kind) {
            0 -> {
                submitCrashlyticsEntry()
            }
            1 -> {
                dispatchAudioFormat()
            }
            2 -> {
                releaseAudioTrack()
            }
            3 -> {
                dispatchDrmException()
            }
            4 -> {
                dispatchDrmKeyRequest()
            }
            5 -> {
                dispatchVideoFormat()
            }
            6 -> {
                dispatchLegacyDrmException()
            }
            7 -> {
                acceptConfig()
            }
            8 -> {
                runHardDecoder()
            }
            9 -> {
                handleCarrierCall()
            }
            10 -> {
                updateAnalytics()
            }
            11 -> {
                collectFirebaseApps()
            }
            12 -> {
                applyCustomSignals()
            }
            13 -> {
                sendClientCertRequest()
            }
            14 -> {
                sendRequestLoading()
            }
            15 -> {
                showFlutterFragment()
            }
            else -> {
                notifyObservableSupplier()
            }
        }
    }

    /**
     * Does nothing when `currentIsFlutter` is true or when `findFlutterFragment()` returns null.
     * `third` may be null.
     */
    private fun showFlutterFragment() {
        val mixPlugin = first as MixPlugin
        val fragmentManager = second as FragmentManager
        val nativeFragment = third as NativeFragment?

        // 并非flutter先显示
        if (!mixPlugin.currentIsFlutter) {
            val flutterFragment: FlutterFragment? = mixPlugin.findFlutterFragment()
            if (flutterFragment != null) {
                // If `nativeFragment` is null, the `apply` block adds no animations and passes no
                // fragments. The `also` block still registers a MixPluginCallback of kind 2 and
                // calls `d()`.
                fragmentManager.d()
                    .apply {
                        nativeFragment?.also {
                            setCustomAnimations(
                                0,
                                2130772012,
                                0,
                                0
                            ) // enter, exit, popEnter, popExit
                            // The native fragment is passed to `l` before the Flutter fragment is
                            // passed to `q`, and both come after the custom animations are set.
                            l(it)
                            q(flutterFragment)
                        }
                    }
                    .also {
                        it.m(MixPluginCallback(mixPlugin, 2), false)
                        it.d()
                    }
            }
        }
    }

    /**
     * Forwards a webview load request to Dart over a pigeon BasicMessageChannel. The message list
     * is always client, webView, request, in that order. `m(15, callback)` handles the reply.
     */
    private fun sendRequestLoading() {
        val client = first as WebViewClientProxyApi.WebViewClientImpl
        val webView = second as WebView
        val request = third as WebResourceRequest
        val api: PigeonApiWebViewClient = client.a
        val callback = i_2(2)
        val registrar: AndroidWebkitLibraryPigeonProxyApiRegistrar = api.a
        // The client must already be known to the registrar's instance manager. If it is not, only
        // the missing-instance error is reported and nothing is sent.
        if (!registrar.b.d(client)) {
            im.zego.zego_express_engine.internal.a_2.c(
                "missing-instance-error",
                "Callback to `WebViewClient.requestLoading` failed because native instance was not in the instance manager.",
                ""
            )
        } else {
            val messenger: BinaryMessenger = registrar.a
            BasicMessageChannel<Any?>(
                messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading",
                registrar.a(),
                null
            ).send(listOf(client, webView, request), m(15, callback))
        }
    }

    /**
     * Same shape as `sendRequestLoading`. It differs only in the request type, the channel name,
     * and the value 14 passed to `m`.
     */
    private fun sendClientCertRequest() {
        val client = first as WebViewClientProxyApi.WebViewClientImpl
        val webView = second as WebView
        val request = third as ClientCertRequest
        val api: PigeonApiWebViewClient = client.a
        val callback = i_2(2)
        val registrar: AndroidWebkitLibraryPigeonProxyApiRegistrar = api.a
        if (!registrar.b.d(client)) {
            im.zego.zego_express_engine.internal.a_2.c(
                "missing-instance-error",
                "Callback to `WebViewClient.onReceivedClientCertRequest` failed because native instance was not in the instance manager.",
                ""
            )
        } else {
            val messenger: BinaryMessenger = registrar.a
            BasicMessageChannel<Any?>(
                messenger,
                "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest",
                registrar.a(),
                null
            ).send(listOf(client, webView, request), m(14, callback))
        }
    }

    /**
     * Converts every value to a string before building the signals. For example, Int 5 becomes
     * Long 5 and then "5", and Double 1.5 becomes "1.5".
     */
    private fun applyCustomSignals() {
        val signalMap = first as Map<*, *>
        val remoteConfig = second as FirebaseRemoteConfig
        val completion = third as TaskCompletionSource<Any?>
        try {
            val builder = CustomSignals.Builder()
            // The builder's map is replaced with a fresh HashMap before it is filled, so only
            // entries from `signalMap` end up in the signals.
            builder.a = HashMap()
            for (entry in signalMap.entries) {
                // A non-String key throws ClassCastException here. The catch below hands it to
                // `completion.a`.
                val key = entry.key as String?
                // Only strings, numbers and null are forwarded; other values are skipped
                when (val value = entry.value) {
                    is String -> builder.a.put(key, value)
                    is Long -> builder.a.put(key, value.toString())
                    is Int -> builder.a.put(key, value.toLong().toString())
                    is Double -> builder.a.put(key, value.toString())
                    // A null value is kept as an explicit null entry. Values of unlisted types are
                    // dropped entirely.
                    null -> builder.a.put(key, null)
                }
            }
            val signals = CustomSignals(builder)
            Tasks.a(Tasks.c(com.google.common.cache.a_2(2, remoteConfig, signals), remoteConfig.b))
            completion.b(null)
        } catch (e: Exception) {
            completion.a(e)
        }
    }

    /**
     * Gathers one result per registered FirebaseApp. The results list has the same order and size
     * as the app snapshot; two apps give two entries.
     */
    private fun collectFirebaseApps() {
        val context = first as Context?
        val plugin = second as FlutterFirebaseCorePlugin
        val completion = third as TaskCompletionSource<Any?>
        try {
            // A missing context becomes an IllegalStateException and is routed to `completion.a`
            // like any other failure.
            if (context == null) {
                throw IllegalStateException("FlutterFirebaseCorePlugin is not attached to an engine")
            }
            // The first call only sets the flag. Every later call first calls
            // `didReinitializeFirebaseCore()` and passes its result to `Tasks.a`.
            if (!plugin.b) {
                plugin.b = true
            } else {
                Tasks.a(FlutterFirebasePluginRegistry.didReinitializeFirebaseCore())
            }
            // The app values are copied into a new list while holding `FirebaseApp.k`, so the loop
            // below works on that copy.
            val apps = synchronized(FirebaseApp.k) {
                ArrayList(FirebaseApp.l.values)
            }
            val results = ArrayList<Any?>(apps.size)
            for (app in apps) {
                val source = TaskCompletionSource<Any?>()
                // Each app gets its own TaskCompletionSource and its own FirebaseInitTask on the
                // shared cached thread pool.
                FlutterFirebasePlugin.cachedThreadPool.execute(FirebaseInitTask(app as FirebaseApp, source, plugin))
                results.add(Tasks.a(source.a))
            }
            completion.b(results)
        } catch (e: Exception) {
            completion.a(e)
        }
    }

    private fun updateAnalytics() {
        val plugin = second as FlutterFirebaseAnalyticsPlugin
        val value = first as String
        val completion = third as TaskCompletionSource<Any?>
        try {
            // A null `plugin.a` is turned into UninitializedPropertyAccessException, which reaches
            // `completion.a`. In that case `t` is never called.
            val analytics: FirebaseAnalytics = plugin.a
                ?: throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")
            analytics.a.t(value)
            completion.b(null)
        } catch (e: Exception) {
            completion.a(e)
        }
    }

    private fun handleCarrierCall() {
        val methodCall = first as MethodCall
        val handler = second as MethodCallHandlerImpl
        val result = third as MethodChannel.Result
        // Only "getAndroidInfo" is served. Any other method name gets `notImplemented()`.
        if (methodCall.method == "getAndroidInfo") {
            try {
                handler.a(result)
            } catch (e: Exception) {
                // An exception from `handler.a` is reported as a "no_carrier_name" error, with the
                // exception's text as the details.
                result.error("no_carrier_name", "No carrier name", e.toString())
            }
        } else {
            result.notImplemented()
        }
    }

    private fun runHardDecoder() {
        // Passes the decoder, codec and extractor in that fixed order to the static
        // `HardDecoder.e`.
        HardDecoder.e(first as HardDecoder, second as MediaCodec, third as MediaExtractor)
    }

    private fun acceptConfig() {
        val consumer = second as BiConsumer<String?, ConfigContainer>

        // The argument order differs from the slot order: the String comes from `first` and the
        // container from `third`.
        consumer.accept(first as String?, third as ConfigContainer)
    }

    private fun dispatchLegacyDrmException() {
        // Uses the exoplayer2 listener types, while kind 3 uses the media3 types. Both pass the
        // dispatcher's `a` and `b` fields ahead of the exception.
        val dispatcher = first as com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
        val listener = second as com.google.android.exoplayer2.drm.DrmSessionEventListener

        listener.b(dispatcher.a, dispatcher.b, third as Exception)
    }

    private fun dispatchVideoFormat() {
        val dispatcher = first as VideoRendererEventListener.EventDispatcher

        // `second` must be a Format and `third` a DecoderReuseEvaluation. Both go to
        // `dispatcher.b.q` unchanged.
        dispatcher.b.q(
            second as Format,
            third as DecoderReuseEvaluation
        )
    }

    private fun dispatchDrmKeyRequest() {
        val dispatcher = first as DrmSessionEventListener.EventDispatcher
        val listener = second as DrmSessionEventListener

        listener.d0(dispatcher.a, dispatcher.b, third as KeyRequestInfo)
    }

    private fun dispatchDrmException() {
        val dispatcher = first as DrmSessionEventListener.EventDispatcher
        val listener = second as DrmSessionEventListener

        listener.l0(dispatcher.a, dispatcher.b, third as Exception)
    }

    private fun releaseAudioTrack() {
        val audioTrack = first as AudioTrack
        val handler = second as Handler
        val listeners = third as ListenerSet<*>

        // Because of `finally`, the listener post and the counter decrement still run when
        // `flush()` or `release()` throws.
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // The listener post is skipped when the handler's looper thread is no longer alive.
            if (handler.looper.thread.isAlive) {
                handler.post(p_2(1, listeners))
            }
            // The shared release executor is shut down once no release is pending
            synchronized(AudioTrackAudioOutput.r_2) {
                // With `t` at 2, this release leaves it at 1 and keeps the executor. With `t` at
                // 1, it reaches 0, so `s` must be non-null at that point or `!!` throws.
                if (--AudioTrackAudioOutput.t == 0) {
                    AudioTrackAudioOutput.s!!.shutdown()
                    AudioTrackAudioOutput.s = null
                }
            }
        }
    }

    private fun dispatchAudioFormat() {
        val dispatcher = first as AudioRendererEventListener.EventDispatcher

        // Same shape as the video branch, but it calls the audio listener's `v`.
        dispatcher.b.v(
            second as Format,
            third as DecoderReuseEvaluation
        )
    }

    private fun submitCrashlyticsEntry() {
        val key = first as String?
        val value = second as String?
        val resultCallback = third as io.flutter.plugins.firebase.crashlytics.generated.c
        try {
            // Key and value may be null and are passed through unchanged to `g` along with the
            // core and the value 1.
            val crashlyticsCore: CrashlyticsCore = FirebaseCrashlytics.a().a
            crashlyticsCore.p.a.a(
                com.google.firebase.crashlytics.internal.common.g(crashlyticsCore, key, value, 1)
            )
            // Success is reported only after the entry has been handed to `crashlyticsCore.p.a.a`.
            // Any exception up to that point goes to `FlutterFirebaseCrashlyticsPlugin.k` together
            // with the callback.
            resultCallback.invoke(Result.success(Unit))
        } catch (e: Exception) {
            FlutterFirebaseCrashlyticsPlugin.k(
                resultCallback,
                e
            )
        }
    }

    private fun notifyObservableSupplier() {
        // `second` is passed uncast, so any value type is accepted here. Only the supplier and the
        // callback are cast.
        ObservableSupplierImpl.a(
            first as ObservableSupplierImpl<Any?>,
            second,
            third as Callback<Any?>
        )
    }
}
