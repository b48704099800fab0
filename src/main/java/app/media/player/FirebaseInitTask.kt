/*
 * Runs one of four Firebase start-up jobs on whatever thread executes it and reports the outcome
 * through a shared TaskCompletionSource. The integer chosen at construction decides the job:
 * building the Crashlytics settings map, building the core initialize response from the plugin
 * constants, handing the app and completer to the plugin registry, or collecting Remote Config
 * values. In the three jobs run locally, any Exception is passed to the completer's a instead of
 * being thrown out of run.
 */
package app.media.player

import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.RemoteConfigComponent

import io.flutter.plugins.firebase.core.CoreInitializeResponse
import io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin
import io.flutter.plugins.firebase.core.FlutterFirebasePluginRegistry
import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin
import io.flutter.plugins.firebase.firebaseremoteconfig.FirebaseRemoteConfigPlugin

import java.util.HashMap

/**
 * The variant is fixed at construction and only read in run: 0, 1 and 2 select their own branches,
 * and any other value takes the Remote Config branch.
 */
class FirebaseInitTask private constructor(
    val variant: Int,
    val app: FirebaseApp,
    val completer: TaskCompletionSource<Any?>,
) : Runnable {
    /**
     * The two-argument form always selects variant 2, the registry delegation.
     */
    constructor(app: FirebaseApp, completer: TaskCompletionSource<Any?>) : this(2, app, completer)

    /**
     * Passing a core plugin selects variant 1, the initialize-response job; the plugin itself is
     * not stored.
     */
    constructor(
        app: FirebaseApp,
        completer: TaskCompletionSource<Any?>,
        plugin: FlutterFirebaseCorePlugin,
    ) : this(1, app, completer)

    /**
     * The variant is passed in explicitly here; extra is not stored.
     */
    constructor(
        app: FirebaseApp,
        extra: Any?,
        completer: TaskCompletionSource<Any?>,
        variant: Int,
    ) : this(variant, app, completer)

    /**
     * Each branch either calls the completer's b with a result or, on an Exception, its a.
     */
    override fun run() {
        when (variant) {
            0 -> {
                try {
                    val response = hashMapOf<String, Any?>()
                    // The collection flag is added only for the app named "[DEFAULT]", and it is
                    // read from FirebaseApp.getInstance(), not from this.app; any other app gets
                    // an empty map.
                    if (app.name == "[DEFAULT]") {
                        response["isCrashlyticsCollectionEnabled"] =
                            FlutterFirebaseCrashlyticsPlugin.l(
                                FirebaseApp.getInstance(),
                            )
                    }
                    completer.b(response)
                } catch (e: Exception) {
                    completer.a(e)
                }
            }
            1 -> {
                try {
                    // Tasks.await blocks the current thread until the constants task finishes, so
                    // this branch must not run on the main thread.
                    val pluginConstants =
                        Tasks.await(FlutterFirebasePluginRegistry.getPluginConstantsForFirebaseApp(app))
                    // A null constants result becomes an empty map, so the response still carries
                    // a constants map.
                    val output =
                        pluginConstants?.toMutableMap()
                            ?: mutableMapOf<String, Any>()
                    val constants =
                        HashMap<String, Any?>(output.size).apply {
                            for ((key, value) in output) {
                                // Each key is cast to String; a non-String key throws
                                // ClassCastException, which the catch below passes to the
                                // completer's a.
                                put(key as String, value)
                            }
                        }
                    completer.b(
                        CoreInitializeResponse(
                            app.name,
                            FlutterFirebaseCorePlugin.g(app.options),
                            app.k(),
                            constants,
                        ),
                    )
                } catch (e: Exception) {
                    completer.a(e)
                }
            }
            // The registry call receives the completer directly, so completion is left to it.
            2 -> FlutterFirebasePluginRegistry.b(app, completer)
            else -> {
                try {
                    val frc = app.get(RemoteConfigComponent::class.java).b()
                    // Entries from j are copied first; a "parameters" key among them is then
                    // overwritten by the converted values of frc.b().
                    completer.b(hashMapOf<String, Any>().apply { putAll(FirebaseRemoteConfigPlugin.j(frc)); put("parameters", FirebaseRemoteConfigPlugin.m(frc.b())) })
                } catch (e: Exception) {
                    completer.a(e)
                }
            }
        }
    }
}
