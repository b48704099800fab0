/*
 * Bridges Dart method-channel calls to native ThinkingAnalyticsSDK instances, one per registered
 * key, held in a concurrent map. onAttachedToEngine opens the channel on a background task queue.
 * Each call enters onMethodCall, is wrapped so it is answered at most once, and is dispatched by
 * handleCall on the method name. Tracker-bound calls look up the registration by key, while
 * identity and user-property calls fan out to every registered instance. The latest identify,
 * login and logout state is kept in plugin fields and replayed onto trackers registered later, and
 * each registration keeps a local super-property map that is rolled back when the native update
 * throws.
 */
package com.jalravia.flutter

import android.content.Context
import cn.thinkingdata.analytics.TDConfig
import cn.thinkingdata.analytics.ThinkingAnalyticsSDK
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import io.flutter.plugin.common.StandardMethodCodec
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Android side of the tracker Flutter plugin: a registry of native
 * `ThinkingAnalyticsSDK` instances keyed by the plugin `key`, driven over the
 * method channel.
 *
 * Error codes sent back to Dart:
 *  - `invalid_argument` (missing or empty argument);
 *  - `already_registered` (existing key, different appId/serverUrl);
 *  - `not_registered` (tracker-bound call for an unknown key);
 *  - `no_trackers` (identity or user-property call while no tracker is
 *    registered);
 *  - `unknown_time_zone` (invalid `timeZone` argument on timestamped `track`);
 *  - `internal_error` (plugin not attached, or an unexpected thrown error
 *    caught by the envelope).
 */
class FlutterTrackerPlugin : FlutterPlugin, MethodCallHandler {

    /** A registered native instance with the appId/serverUrl it was created for. */
    private data class TrackerRegistration(
        val appId: String,
        val serverUrl: String,
        val sdk: ThinkingAnalyticsSDK,
        /** Local copy of the instance's super properties, served by `getSuperProperties`. */
        val superProperties: HashMap<String, Any?>,
    )

    /**
     * Keyed by the Dart-side key and concurrent because calls run on the channel's background task
     * queue. Entries are added only by register and removed only all at once on detach.
     */
    private val registrations = ConcurrentHashMap<String, TrackerRegistration>()

    // Latest identity state seen since plugin attach; replayed onto every
    // tracker registered afterwards.
    private var pendingDistinctId: String? = null
    /**
     * Three-valued so that replay can tell "never logged in or out" (do nothing) apart from an
     * explicit logout (call logout on the new tracker).
     */
    private var accountState: AccountState = AccountState.UNSET
    /**
     * Used only while accountState is LOGGED_IN; logout sets it back to null.
     */
    private var pendingAccountId: String? = null

    /**
     * Non-null only between attach and detach.
     */
    private var channel: MethodChannel? = null
    /**
     * register reads this and answers internal_error while it is null.
     */
    private var context: Context? = null

    private enum class AccountState { UNSET, LOGGED_IN, LOGGED_OUT }

    // --- FlutterPlugin ------------------------------------------------------

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The application context is kept, so it stays valid for the SDK configs built later in
        // register.
        context = binding.applicationContext
        // The background task queue moves handler execution off the platform thread, which is why
        // the registry is a ConcurrentHashMap and super-property edits lock on the registration.
        channel = MethodChannel(
            binding.binaryMessenger,
            CHANNEL_NAME,
            StandardMethodCodec.INSTANCE,
            binding.binaryMessenger.makeBackgroundTaskQueue(),
        ).also { it.setMethodCallHandler(this) }
    }

    /**
     * Resets all plugin state, so a later attach starts with no trackers and no remembered
     * identity; the native SDK instances are not touched here.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
        registrations.clear()
        pendingDistinctId = null
        accountState = AccountState.UNSET
        pendingAccountId = null
    }

    // --- MethodCallHandler --------------------------------------------------

    // The whole dispatch is wrapped in a try/catch envelope: a thrown error
    // converts into a structured `internal_error` instead of escaping onto the
    // platform channel.
    override fun onMethodCall(call: MethodCall, result: Result) {
        // Every path below answers through this wrapper, so a handler that has already replied and
        // then throws cannot send a second reply from the catch block.
        val delegate = SingleReply(result)
        try {
            // Handlers that rethrow, such as the super-property rollbacks, land in the catch
            // below, which sends the throwable's message, or its toString when the message is
            // null.
            handleCall(call, delegate)
        } catch (error: Throwable) {
            delegate.error(
                "internal_error", error.message ?: error.toString(), null,
            )
        }
    }

    /**
     * Each branch validates its arguments, replies once through result, and returns early after
     * any error reply; unknown method names get notImplemented.
     */
    private fun handleCall(call: MethodCall, result: Result) {
        when (call.method) {
            "sdkVersion" -> result.success(SDK_VERSION)

            "setLogEnabled" -> {
                // Logging is the process-global `enableTrackLog`.
                val enabled = call.argument<Boolean>("enabled")
                    ?: missingArgument(result, "enabled")
                    ?: return
                // The elvis chain above replies invalid_argument through missingArgument, whose
                // null result lets the final ?: return leave the branch, so this line runs only
                // with a real Boolean.
                ThinkingAnalyticsSDK.enableTrackLog(enabled)
                result.success(null)
            }

            "register" -> {
                // A missing or empty key has already been answered with invalid_argument by
                // requireKey.
                val key = requireKey(call, result) ?: return
                val appId = call.argument<String>("appId")
                val serverUrl = call.argument<String>("serverUrl")
                // Empty strings are rejected as well as null, so a stored registration always has
                // non-empty appId and serverUrl.
                if (appId.isNullOrEmpty() || serverUrl.isNullOrEmpty()) {
                    result.invalidArgument("appId and serverUrl must be non-empty strings.")
                    return
                }
                // Copies the field into a local so the smart cast holds for the rest of the
                // branch.
                val context = context
                    ?: return result.error("internal_error", "Plugin is not attached to an engine.", null)
                // `debug` turns on the SDK's process-wide track log.
                if (call.argument<Boolean>("debug") == true) {
                    // Only ever turns logging on; a false or absent debug leaves the current
                    // global setting as it is.
                    ThinkingAnalyticsSDK.enableTrackLog(true)
                }
                // Re-registering is idempotent only for identical settings. For example, key
                // "main" registered with (A, U) and then called again with (A, U) succeeds, while
                // (A, V) fails with already_registered and keeps the first tracker.
                val existing = registrations[key]
                if (existing != null) {
                    // Same key, same native config: no-op. Same key but a
                    // different native config: conflict.
                    if (existing.appId == appId && existing.serverUrl == serverUrl) {
                        result.success(null)
                    } else {
                        result.error(
                            "already_registered",
                            "A tracker is already registered for key \"$key\" with a different appId or serverUrl.",
                            null,
                        )
                    }
                    return
                }
                // Derive a fixed-length instance name from the length-prefixed
                // (key, appId, serverUrl) inputs.
                val instanceName = instanceName(key, appId, serverUrl)
                // Each distinct (key, appId, serverUrl) triple yields a different instance name
                // for the config.
                val sdk = ThinkingAnalyticsSDK.sharedInstance(
                    TDConfig.getInstance(context, appId, serverUrl, instanceName),
                )
                // Replay the remembered identity: identify, then the account
                // transition.
                pendingDistinctId?.let { sdk.identify(it) }
                // Identify is replayed before the account step; a LOGGED_IN state with no stored
                // id does nothing.
                when (accountState) {
                    AccountState.LOGGED_IN -> pendingAccountId?.let { sdk.login(it) }
                    AccountState.LOGGED_OUT -> sdk.logout()
                    AccountState.UNSET -> Unit
                }
                // The local super-property map starts from what the native instance reports after
                // creation and replay, converted from JSON into plain maps and lists.
                val tracker = TrackerRegistration(
                    appId = appId,
                    serverUrl = serverUrl,
                    sdk = sdk,
                    superProperties = HashMap(toMap(sdk.getSuperProperties())),
                )
                // Stored only after setup has finished, so a throw during creation leaves no
                // partial entry and the envelope replies internal_error.
                registrations[key] = tracker
                result.success(null)
            }

            "isRegistered" -> {
                val key = requireKey(call, result) ?: return
                // Reports only whether the key is present; appId and serverUrl are not compared.
                result.success(registrations.containsKey(key))
            }

            "registeredKeys" -> {
                // Copied into an ArrayList so the codec gets a plain list rather than the live key
                // view; the order follows the map's iteration, not registration order.
                result.success(ArrayList(registrations.keys))
            }

            "track" -> {
                // When this is null, requireRegistration has already replied invalid_argument or
                // not_registered.
                val tracker = requireRegistration(call, result) ?: return
                val eventName = call.argument<String>("eventName")
                if (eventName.isNullOrEmpty()) {
                    return result.invalidArgument("eventName must be a non-empty string.")
                }
                // Absent properties stay null and are passed on as such; nested maps and lists are
                // converted recursively.
                val properties = call.argument<Map<String, Any>>("properties")?.let { toJsonObject(it) }
                // Reading a Number accepts both Integer and Long, since the standard codec sends
                // small Dart ints as Integer; for example, 1000 arrives as Integer and becomes
                // 1000L.
                when (val ms = call.argument<Number>("timestampMillis")?.toLong()) {
                    null -> tracker.sdk.track(eventName, properties)
                    else -> {
                        // Without a timeZone argument the device's default zone is used.
                        val zoneId = call.argument<String>("timeZone")
                        val zone = if (zoneId == null) {
                            TimeZone.getDefault()
                        } else if (zoneId in TimeZone.getAvailableIDs()) {
                            TimeZone.getTimeZone(zoneId)
                        } else {
                            return result.error(
                                "unknown_time_zone",
                                "Unknown time zone identifier \"$zoneId\".",
                                null,
                            )
                        }
                        tracker.sdk.track(eventName, properties, Date(ms), zone)
                    }
                }
                result.success(null)
            }

            "timeEvent" -> {
                val tracker = requireRegistration(call, result) ?: return
                val eventName = call.argument<String>("eventName")
                if (eventName.isNullOrEmpty()) {
                    return result.invalidArgument("eventName must be a non-empty string.")
                }
                // Starts the timer only on this key's instance, after the same key and eventName
                // checks as track.
                tracker.sdk.timeEvent(eventName)
                result.success(null)
            }

            "enableTracking" -> {
                val tracker = requireRegistration(call, result) ?: return
                val enabled = call.argument<Boolean>("enabled")
                    ?: return result.invalidArgument("enabled is required.")
                // A missing flag has already been answered with invalid_argument; false is passed
                // through as a real value.
                tracker.sdk.enableTracking(enabled)
                result.success(null)
            }

            "enableAutoTrack" -> {
                val tracker = requireRegistration(call, result) ?: return
                // Always enables the same three automatic events; no argument selects which ones.
                tracker.sdk.enableAutoTrack(
                    listOf(
                        ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL,
                        ThinkingAnalyticsSDK.AutoTrackEventType.APP_START,
                        ThinkingAnalyticsSDK.AutoTrackEventType.APP_END,
                    ),
                )
                result.success(null)
            }

            "setSuperProperties" -> {
                val tracker = requireRegistration(call, result) ?: return
                // An empty map is accepted here, unlike in the user_* calls, and leaves the local
                // copy unchanged.
                val properties = call.argument<Map<String, Any>>("properties")
                    ?: return result.invalidArgument("properties is required.")
                // The local copy is updated first; a native failure rolls it
                // back to the pre-operation snapshot.
                val previous = synchronized(tracker) {
                    // Locking on the registration makes the snapshot and the mutation atomic with
                    // respect to other super-property calls for the same key on other background
                    // threads.
                    val snapshot = HashMap(tracker.superProperties)
                    tracker.superProperties.putAll(properties)
                    snapshot
                }
                try {
                    // putAll has already overwritten any existing keys locally, and the native
                    // call gets the same map converted to JSON.
                    tracker.sdk.setSuperProperties(toJsonObject(properties))
                } catch (error: Throwable) {
                    synchronized(tracker) {
                        tracker.superProperties.clear()
                        tracker.superProperties.putAll(previous)
                    }
                    // Rethrown after the rollback so that onMethodCall answers internal_error
                    // rather than success.
                    throw error
                }
                result.success(null)
            }

            "unsetSuperProperty" -> {
                val tracker = requireRegistration(call, result) ?: return
                val name = call.argument<String>("propertyName")
                if (name.isNullOrEmpty()) {
                    return result.invalidArgument("propertyName must be a non-empty string.")
                }
                val previous = synchronized(tracker) {
                    val snapshot = HashMap(tracker.superProperties)
                    // Removing a name that is absent changes nothing locally, but the native unset
                    // is still called.
                    tracker.superProperties.remove(name)
                    snapshot
                }
                try {
                    tracker.sdk.unsetSuperProperty(name)
                } catch (error: Throwable) {
                    // A native failure rolls the local view back to the
                    // pre-operation snapshot exactly.
                    synchronized(tracker) {
                        tracker.superProperties.clear()
                        tracker.superProperties.putAll(previous)
                    }
                    throw error
                }
                result.success(null)
            }

            "clearSuperProperties" -> {
                val tracker = requireRegistration(call, result) ?: return
                val previous = synchronized(tracker) {
                    val snapshot = HashMap(tracker.superProperties)
                    tracker.superProperties.clear()
                    snapshot
                }
                try {
                    tracker.sdk.clearSuperProperties()
                } catch (error: Throwable) {
                    synchronized(tracker) {
                        // The map is empty after the clear above, so putAll restores the snapshot
                        // exactly.
                        tracker.superProperties.putAll(previous) // rollback
                    }
                    throw error
                }
                result.success(null)
            }

            "getSuperProperties" -> {
                val tracker = requireRegistration(call, result) ?: return
                // Snapshot copy so callers never see later mutations of the entry.
                val snapshot = synchronized(tracker) {
                    HashMap(tracker.superProperties)
                }
                result.success(snapshot)
            }

            "getDistinctId" -> {
                val tracker = requireRegistration(call, result) ?: return
                // Read from the native instance rather than from pendingDistinctId, so the answer
                // can differ per key.
                result.success(tracker.sdk.getDistinctId())
            }

            // Identity calls fan out to every registered tracker; the latest
            // state is remembered and replayed onto trackers registered later.
            "identify" -> {
                val distinctId = call.argument<String>("distinctId")
                if (distinctId.isNullOrEmpty()) {
                    return result.invalidArgument("distinctId must be a non-empty string.")
                }
                // The id is remembered only after the fan-out succeeds. With no trackers the call
                // fails with no_trackers and nothing is stored for later replay.
                if (!withRegisteredInstances(result) { it.identify(distinctId) }) return
                pendingDistinctId = distinctId
                result.success(null)
            }

            "login" -> {
                val accountId = call.argument<String>("accountId")
                if (accountId.isNullOrEmpty()) {
                    return result.invalidArgument("accountId must be a non-empty string.")
                }
                if (!withRegisteredInstances(result) { it.login(accountId) }) return
                // Both fields are set together, because replay needs LOGGED_IN together with a
                // non-null id.
                accountState = AccountState.LOGGED_IN
                pendingAccountId = accountId
                result.success(null)
            }

            "logout" -> {
                // As with identify, an empty registry makes logout fail and leaves the remembered
                // account state as it was.
                if (!withRegisteredInstances(result) { it.logout() }) return
                // The remembered account id is dropped.
                accountState = AccountState.LOGGED_OUT
                pendingAccountId = null
                result.success(null)
            }

            "userSet" -> {
                // User-property calls apply the same JSON object to every instance and, unlike
                // identity calls, keep no state for trackers registered later.
                val properties = requireProperties(call, result) ?: return
                if (!withRegisteredInstances(result) { it.user_set(properties) }) return
                result.success(null)
            }

            "userSetOnce" -> {
                val properties = requireProperties(call, result) ?: return
                if (!withRegisteredInstances(result) { it.user_setOnce(properties) }) return
                result.success(null)
            }

            "userAdd" -> {
                val properties = requireProperties(call, result) ?: return
                if (!withRegisteredInstances(result) { it.user_add(properties) }) return
                result.success(null)
            }

            "userUnset" -> {
                val name = call.argument<String>("propertyName")
                if (name.isNullOrEmpty()) {
                    return result.invalidArgument("propertyName must be a non-empty string.")
                }
                if (!withRegisteredInstances(result) { it.user_unset(name) }) return
                result.success(null)
            }

            "flush" -> {
                val tracker = requireRegistration(call, result) ?: return
                // Flushes only this key's instance.
                tracker.sdk.flush()
                result.success(null)
            }

            else -> result.notImplemented()
        }
    }

    // --- Helpers ------------------------------------------------------------

    /**
     * Applies [block] to every registered SDK instance. Fails with
     * `no_trackers` and returns `false` when none are registered.
     */
    private inline fun withRegisteredInstances(result: Result, block: (ThinkingAnalyticsSDK) -> Unit): Boolean {
        // The instances are copied into a list first, so a concurrent register does not change the
        // set being iterated. A throw from block stops the loop and reaches the envelope in
        // onMethodCall.
        val instances = registrations.values.map { it.sdk }
        if (instances.isEmpty()) {
            result.error(
                "no_trackers",
                "No tracker is registered; register one before identity calls.",
                null,
            )
            return false
        }
        instances.forEach(block)
        return true
    }

    /**
     * Returns null after replying invalid_argument for a bad key or not_registered for an unknown
     * one, so callers only need ?: return.
     */
    private fun requireRegistration(call: MethodCall, result: Result): TrackerRegistration? {
        val key = requireKey(call, result) ?: return null
        val tracker = registrations[key]
        if (tracker == null) {
            result.error("not_registered", "No tracker is registered for key \"$key\".", null)
        }
        return tracker
    }

    private fun requireKey(call: MethodCall, result: Result): String? {
        val key = call.argument<String>("key")
        if (key.isNullOrEmpty()) {
            result.invalidArgument("key must be a non-empty string.")
            return null
        }
        return key
    }

    /**
     * Reads and validates the `properties` argument of the user_* calls: an
     * empty or missing map fails with `invalid_argument`.
     */
    private fun requireProperties(call: MethodCall, result: Result): JSONObject? {
        // Stricter than setSuperProperties, because an empty map is rejected as well.
        val map = call.argument<Map<String, Any>>("properties")
        if (map.isNullOrEmpty()) {
            result.invalidArgument("properties must be a non-empty map.")
            return null
        }
        return toJsonObject(map)
    }

    /**
     * Typed Nothing? so it fits at the end of any nullable elvis chain.
     */
    private fun missingArgument(result: Result, name: String): Nothing? {
        result.invalidArgument("$name is required.")
        return null
    }

    private fun Result.invalidArgument(message: String) =
        error("invalid_argument", message, null)

    /**
     * At-most-once delegate: a later reply/error on an already-answered call is
     * ignored rather than crashing the dispatcher.
     */
    private class SingleReply(private val delegate: Result) : Result {
        // Guards all three reply methods alike: whichever is called first wins, and later ones are
        // dropped.
        private var replied = false

        override fun success(result: Any?) {
            if (!replied) {
                replied = true
                delegate.success(result)
            }
        }

        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
            if (!replied) {
                replied = true
                delegate.error(errorCode, errorMessage, errorDetails)
            }
        }

        override fun notImplemented() {
            if (!replied) {
                replied = true
                delegate.notImplemented()
            }
        }
    }

    companion object {
        private const val CHANNEL_NAME = "dev.tracker/method"
        private const val SDK_VERSION = "3.0.0.1"

        /**
         * Stable, fixed-length instance name for a registered key.
         * Length-prefixing each field before hashing keeps the inputs
         * unambiguous.
         */
        private fun instanceName(key: String, appId: String, serverUrl: String): String {
            // For example, key "a", appId "b" and serverUrl "c" hash the string "1:a1:b1:c".
            // Without the length prefixes, key "ab" with appId "c" and key "a" with appId "bc"
            // would hash the same input.
            val digest = MessageDigest.getInstance("SHA-256")
                .digest("${key.length}:$key${appId.length}:$appId${serverUrl.length}:$serverUrl".toByteArray(StandardCharsets.UTF_8))
            // The 32 digest bytes become 64 lowercase hex digits, so the name always has the same
            // length; %02x prints each byte, negative ones included, as exactly two digits.
            return "flutter_tracker_" + digest.joinToString("") { "%02x".format(it) }
        }

        private fun toJsonObject(map: Map<*, *>): JSONObject =
            JSONObject().apply { map.forEach { (key, value) -> put(key.toString(), toJsonValue(value)) } }

        /**
         * null becomes JSONObject.NULL, so the key is kept with a JSON null; values other than
         * maps and lists pass through unchanged for JSONObject to accept or reject.
         */
        private fun toJsonValue(value: Any?): Any = when (value) {
            null -> JSONObject.NULL
            is Map<*, *> -> toJsonObject(value)
            is List<*> -> JSONArray().apply { value.forEach { put(toJsonValue(it)) } }
            else -> value
        }

        /**
         * The inverse of toJsonObject, used when reading native super properties; a null object
         * gives an empty map.
         */
        private fun toMap(json: JSONObject?): Map<String, Any?> {
            if (json == null) return emptyMap()
            val out = HashMap<String, Any?>(json.length())
            val keys = json.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                out[key] = unwrapJson(json.opt(key))
            }
            return out
        }

        /**
         * JSONObject.NULL is mapped back to null so the codec sees a plain Kotlin null, and arrays
         * become lists element by element.
         */
        private fun unwrapJson(value: Any?): Any? = when (value) {
            null, JSONObject.NULL -> null
            is JSONObject -> toMap(value)
            is JSONArray -> (0 until value.length()).map { unwrapJson(value.opt(it)) }
            else -> value
        }
    }
}
