/*
 * Drives the dev.tracker/method channel against ThinkingAnalyticsSDK instances, one per registered
 * key, each found by its appId "app-" plus the key. Tests cover registration rules, event tracking
 * with local time zones, flushing to a local HTTP server, super properties with rollback, and
 * identity calls that fan out to every tracker. Calls return the error code on failure, so rules
 * are checked by code. Most trackers point at a URL that is only stored, because only the flush
 * test sends anything.
 */
package com.jalravia.flutter;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.thinkingdata.analytics.ThinkingAnalyticsSDK;

import com.re.novalive.android.TestApp;
import com.sun.net.httpserver.HttpServer;

import io.flutter.embedding.engine.dart.DartExecutor.PendingReply;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackerTest {
    private TestApp app;

    @Before
    public void start() {
        app = TestApp.start();
    }

    /** The reply as "value" on success, the error code on error. */
    private Object call(String method, Object... keysAndValues) {
        PendingReply reply = app.call("dev.tracker/method", method, TestApp.map(keysAndValues));
        // Error replies are reduced to their code, so tests compare codes such as
        // "invalid_argument" directly against the result.
        return reply.kind == PendingReply.Kind.ERROR ? reply.errorCode : reply.value;
    }

    private Object register(String key, String url) {
        return call("register", "key", key, "appId", "app-" + key, "serverUrl", url);
    }

    private static ThinkingAnalyticsSDK sdk(String key) {
        // Trackers are looked up through the SDK's own instance registry and matched on appId, so
        // a re-registered key finds whatever instance now holds that appId.
        for (ThinkingAnalyticsSDK sdk : ThinkingAnalyticsSDK.instances.values()) {
            if (sdk.config.appId.equals("app-" + key)) {
                return sdk;
            }
        }
        return null;
    }

    private static List<String> types(String key) throws Exception {
        List<String> types = new ArrayList<>();
        for (JSONObject event : sdk(key).events) {
            types.add(event.getString("type"));
        }
        return types;
    }

    @Test
    public void registry() {
        assertNull(register("reg", "http://127.0.0.1:9/a"));
        // Registering the same key with the same appId and URL again succeeds with null; only a
        // differing appId or URL is refused.
        assertNull(register("reg", "http://127.0.0.1:9/a"));
        assertEquals(true, call("isRegistered", "key", "reg"));
        assertEquals(Arrays.asList("reg"), call("registeredKeys"));
        assertEquals("3.0.0.1", call("sdkVersion"));
        assertNull(call("setLogEnabled", "enabled", true));
        assertTrue(ThinkingAnalyticsSDK.trackLog);
    }

    @Test
    public void registryRules() {
        register("rr", "http://127.0.0.1:9/a");
        assertEquals("already_registered", call("register", "key", "rr", "appId", "other", "serverUrl", "http://127.0.0.1:9/a"));
        assertEquals("already_registered", register("rr", "http://127.0.0.1:9/b"));
        assertEquals("invalid_argument", call("register", "key", "rr2", "appId", "", "serverUrl", "http://127.0.0.1:9/a"));
        // A missing key and an empty appId both count as invalid arguments, and the refused key
        // stays unregistered.
        assertEquals("invalid_argument", call("register", "appId", "a", "serverUrl", "http://127.0.0.1:9/a"));
        assertEquals("invalid_argument", call("setLogEnabled"));
        assertEquals(false, call("isRegistered", "key", "rr2"));

        call("setLogEnabled", "enabled", false);
        call("track", "key", "rr", "eventName", "quiet");
        // With logging off, a tracked event writes nothing under the SDK's log tag; a tracker
        // registered with debug true logs the event name.
        assertTrue(ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").isEmpty());
        call("register", "key", "rr3", "appId", "app-rr3", "serverUrl", "http://127.0.0.1:9/a", "debug", true);
        call("track", "key", "rr3", "eventName", "loud");
        assertTrue(ShadowLog.getLogsForTag("ThinkingAnalyticsSDK").get(0).msg.contains("\"loud\""));
    }

    @Test
    public void eventsAreQueuedAndPostedOnFlush() throws Exception {
        BlockingQueue<String> received = new LinkedBlockingQueue<>();
        // Port 0 asks the OS for a free port, which is then read back to build the tracker's
        // server URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/sync", exchange -> {
            received.add(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        try {
            register("ev", "http://127.0.0.1:" + server.getAddress().getPort() + "/sync");
            call("timeEvent", "key", "ev", "eventName", "watch");
            assertNull(call("track", "key", "ev", "eventName", "buy", "properties", TestApp.map("item", "rose", "count", 3)));
            call("track", "key", "ev", "eventName", "open", "timestampMillis", 0, "timeZone", "Asia/Tokyo");
            call("enableTracking", "key", "ev", "enabled", false);
            // Events tracked while tracking is disabled are discarded rather than held, so
            // "dropped" never reaches the server.
            call("track", "key", "ev", "eventName", "dropped");
            call("enableTracking", "key", "ev", "enabled", true);
            call("track", "key", "ev", "eventName", "watch");
            assertNull(call("enableAutoTrack", "key", "ev"));
            assertNull(call("flush", "key", "ev"));

            // The flush posts one JSON array holding buy, open and watch in tracking order.
            JSONArray events = new JSONArray(received.poll(5, TimeUnit.SECONDS));
            assertEquals(3, events.length());
            assertEquals("buy", events.getJSONObject(0).getString("event_name"));
            assertEquals("{\"item\":\"rose\",\"count\":3}", events.getJSONObject(0).getJSONObject("properties").toString());
            // Timestamp 0 in Asia/Tokyo is written in local time, nine hours after the epoch, with
            // zone_offset 9.
            assertEquals("1970-01-01 09:00:00.000", events.getJSONObject(1).getString("time"));
            assertEquals(9.0, events.getJSONObject(1).getDouble("zone_offset"), 0);
            // Because timeEvent started a timer for "watch", the later watch event carries a
            // #duration property.
            assertTrue(events.getJSONObject(2).getJSONObject("properties").has("#duration"));
            assertEquals("[APP_INSTALL, APP_START, APP_END]", sdk("ev").autoTrackTypes.toString());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void eventRules() {
        register("er", "http://127.0.0.1:9/a");
        // An unknown zone name is rejected with its own code, and no failed call queues an event.
        assertEquals("unknown_time_zone", call("track", "key", "er", "eventName", "e", "timestampMillis", 5_000_000_000L, "timeZone", "Mars/Olympus"));
        assertEquals("invalid_argument", call("track", "key", "er", "eventName", ""));
        assertEquals("invalid_argument", call("enableTracking", "key", "er"));
        assertEquals("not_registered", call("track", "key", "nobody", "eventName", "e"));
        assertEquals("not_registered", call("flush", "key", "nobody"));
        assertEquals("not_registered", call("getSuperProperties", "key", "nobody"));
        assertTrue(sdk("er").events.isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void superProperties() {
        register("sp", "http://127.0.0.1:9/a");
        assertNull(call("setSuperProperties", "key", "sp", "properties", TestApp.map("vip", true, "lang", "ar", "level", 4)));
        assertNull(call("unsetSuperProperty", "key", "sp", "propertyName", "lang"));
        Map<String, Object> snapshot = (Map<String, Object>) call("getSuperProperties", "key", "sp");
        assertEquals(TestApp.map("vip", true, "level", 4), snapshot);
        // getSuperProperties returns a separate map, so clearing the snapshot leaves the tracker's
        // properties intact.
        snapshot.clear();
        assertEquals(TestApp.map("vip", true, "level", 4), call("getSuperProperties", "key", "sp"));
        assertNull(call("clearSuperProperties", "key", "sp"));
        assertEquals(TestApp.map(), call("getSuperProperties", "key", "sp"));
    }

    @Test
    public void superPropertiesRollBackWhenTheSdkThrows() throws Exception {
        register("sr", "http://127.0.0.1:9/a");
        call("setSuperProperties", "key", "sr", "properties", TestApp.map("vip", true));
        // A NaN value makes the SDK throw; the call reports internal_error and both the plugin's
        // view and the SDK's own properties roll back to vip only.
        assertEquals("internal_error", call("setSuperProperties", "key", "sr", "properties", TestApp.map("a", 1, "bad", Double.NaN)));
        assertEquals(TestApp.map("vip", true), call("getSuperProperties", "key", "sr"));
        assertEquals("{\"vip\":true}", sdk("sr").getSuperProperties().toString());
        assertEquals("invalid_argument", call("unsetSuperProperty", "key", "sr"));
        assertEquals("invalid_argument", call("setSuperProperties", "key", "sr"));
    }

    @Test
    public void identityFansOutAndIsReplayed() throws Exception {
        register("ida", "http://127.0.0.1:9/a");
        register("idb", "http://127.0.0.1:9/a");
        // Calls without a key apply to every registered tracker, here ida and idb.
        assertNull(call("identify", "distinctId", "user-7"));
        assertNull(call("login", "accountId", "acct-9"));
        assertNull(call("userSet", "properties", TestApp.map("level", 5)));
        assertNull(call("userSetOnce", "properties", TestApp.map("first", "2024")));
        assertNull(call("userAdd", "properties", TestApp.map("coins", 10)));
        assertNull(call("userUnset", "propertyName", "level"));
        // A tracker registered afterwards gets the distinct id and account id replayed, but none
        // of the user property events.
        register("idc", "http://127.0.0.1:9/a");

        assertEquals("user-7", call("getDistinctId", "key", "idb"));
        assertEquals("user-7", call("getDistinctId", "key", "idc"));
        assertEquals("acct-9", sdk("idc").accountId);
        assertEquals("[user_set, user_setOnce, user_add, user_unset]", types("ida").toString());
        assertEquals(types("ida"), types("idb"));
        assertTrue(types("idc").isEmpty());
        // The third event, userAdd, carries just the coins increment.
        assertEquals("{\"coins\":10}", sdk("idb").events.get(2).getJSONObject("properties").toString());
        assertNull(call("logout"));
        assertNull(sdk("ida").accountId);
    }

    @Test
    public void identityRules() {
        // Identity calls with no registered tracker fail with no_trackers before argument checks
        // are reached, except that empty properties or an empty distinct id report
        // invalid_argument.
        assertEquals("no_trackers", call("identify", "distinctId", "ghost"));
        assertEquals("no_trackers", call("login", "accountId", "a"));
        assertEquals("no_trackers", call("logout"));
        assertEquals("no_trackers", call("userSet", "properties", TestApp.map("a", 1)));
        assertEquals("no_trackers", call("userUnset", "propertyName", "a"));
        assertEquals("invalid_argument", call("userAdd", "properties", TestApp.map()));
        assertEquals("invalid_argument", call("identify", "distinctId", ""));
        register("ir", "http://127.0.0.1:9/a");
        assertNotEquals("ghost", call("getDistinctId", "key", "ir"));
        call("login", "accountId", "a");

        // A fresh app is started; after a logout there, registering "ir" again yields a tracker
        // with no account id.
        app = TestApp.start();
        register("ir2", "http://127.0.0.1:9/a");
        call("logout");
        register("ir", "http://127.0.0.1:9/a");
        assertNull(sdk("ir").accountId);
    }
}
