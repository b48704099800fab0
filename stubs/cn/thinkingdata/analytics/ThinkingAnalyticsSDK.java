// Stand-in for the ThinkingData SDK: queues analytics events per config and posts them to the server on flush.
package cn.thinkingdata.analytics;

import android.util.Log;

import cn.thinkingdata.analytics.executor.SerialExecutor;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalyticsSDK";

    public enum AutoTrackEventType {
        APP_INSTALL,
        APP_START,
        APP_END
    }

    /** The instances made so far, one per config. */
    public static final Map<TDConfig, ThinkingAnalyticsSDK> instances = new HashMap<>();
    /** Whether each queued event is written to the log (process-wide). */
    public static volatile boolean trackLog;

    public final TDConfig config;
    /** Events waiting for a flush, oldest first. */
    public final List<JSONObject> events = new ArrayList<>();
    public final JSONObject superProperties = new JSONObject();
    /** Start times (ms) of the events timed with timeEvent, by name. */
    public final Map<String, Long> eventTimers = new HashMap<>();
    public final List<AutoTrackEventType> autoTrackTypes = new ArrayList<>();
    public String distinctId;
    public String accountId;
    public boolean trackingEnabled = true;

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static void enableTrackLog(boolean enabled) {
        trackLog = enabled;
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        synchronized (instances) {
            ThinkingAnalyticsSDK sdk = instances.get(config);
            if (sdk == null) {
                sdk = new ThinkingAnalyticsSDK(config);
                instances.put(config, sdk);
            }
            return sdk;
        }
    }

    // --- identity ---

    public synchronized void identify(String distinctId) {
        this.distinctId = distinctId;
    }

    /** The id given by identify, else a random one made the first time it is needed. */
    public synchronized String getDistinctId() {
        if (distinctId == null) {
            distinctId = UUID.randomUUID().toString();
        }
        return distinctId;
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        accountId = null;
    }

    // --- super properties (added to every tracked event) ---

    public synchronized void setSuperProperties(JSONObject properties) {
        putAll(superProperties, properties);
    }

    public synchronized void unsetSuperProperty(String name) {
        superProperties.remove(name);
    }

    public synchronized void clearSuperProperties() {
        for (String name : keys(superProperties)) {
            superProperties.remove(name);
        }
    }

    /** A copy of the super properties. */
    public synchronized JSONObject getSuperProperties() {
        try {
            return new JSONObject(superProperties.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    // --- events ---

    public void track(String eventName, JSONObject properties) {
        track(eventName, properties, new Date(), TimeZone.getDefault());
    }

    public synchronized void track(String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        // Only the super and given properties go in; the ThinkingData SDK also adds its preset
        // device and app properties.
        JSONObject all = new JSONObject();
        putAll(all, superProperties);
        putAll(all, properties);
        // An event timed with timeEvent carries the seconds since then.
        Long start = eventTimers.remove(eventName);
        if (start != null) {
            put(all, "#duration", (System.currentTimeMillis() - start) / 1000.0);
        }
        enqueue("track", eventName, all, time, timeZone);
    }

    public synchronized void timeEvent(String eventName) {
        eventTimers.put(eventName, System.currentTimeMillis());
    }

    public synchronized void user_set(JSONObject properties) {
        enqueue("user_set", null, properties, new Date(), TimeZone.getDefault());
    }

    public synchronized void user_setOnce(JSONObject properties) {
        enqueue("user_setOnce", null, properties, new Date(), TimeZone.getDefault());
    }

    public synchronized void user_add(JSONObject properties) {
        enqueue("user_add", null, properties, new Date(), TimeZone.getDefault());
    }

    public synchronized void user_unset(String name) {
        JSONObject properties = new JSONObject();
        put(properties, name, 0);
        enqueue("user_unset", null, properties, new Date(), TimeZone.getDefault());
    }

    /** While disabled, new events are dropped; queued ones stay. */
    public synchronized void enableTracking(boolean enabled) {
        trackingEnabled = enabled;
    }

    /** Records the automatic events asked for. */
    public synchronized void enableAutoTrack(List<AutoTrackEventType> types) {
        // Only stores the list; the ThinkingData SDK then reports app install, start and end
        // events on its own.
        autoTrackTypes.addAll(types);
    }

    private void enqueue(String type, String eventName, JSONObject properties, Date time, TimeZone timeZone) {
        if (!trackingEnabled) {
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(timeZone);
        JSONObject event = new JSONObject();
        // Plain key names; the ThinkingData SDK's event keys start with '#', as in #type, #time
        // and #distinct_id.
        put(event, "type", type);
        if (eventName != null) {
            put(event, "event_name", eventName);
        }
        put(event, "time", format.format(time));
        put(event, "zone_offset", timeZone.getOffset(time.getTime()) / 3600000.0);
        put(event, "distinct_id", getDistinctId());
        if (accountId != null) {
            put(event, "account_id", accountId);
        }
        put(event, "properties", properties != null ? properties : new JSONObject());
        events.add(event);
        if (trackLog) {
            Log.i(TAG, event.toString());
        }
    }

    // --- upload ---

    /**
     * Posts the queued events as one JSON array to the config's server URL on the SDK's executor,
     * and takes them off the queue when the server answers 2xx.
     */
    public void flush() {
        final List<JSONObject> batch;
        synchronized (this) {
            if (events.isEmpty()) {
                return;
            }
            batch = new ArrayList<>(events);
        }
        executor().execute(() -> post(batch));
    }

    private void post(List<JSONObject> batch) {
        // Sends the bare array; the ThinkingData SDK wraps the events together with the app id,
        // which this stub never reads.
        byte[] body = new JSONArray(batch).toString().getBytes(StandardCharsets.UTF_8);
        try {
            HttpURLConnection connection = (HttpURLConnection) URI.create(config.serverUrl).toURL().openConnection();
            try {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
                int code = connection.getResponseCode();
                if (code / 100 == 2) {
                    synchronized (this) {
                        events.removeAll(batch);
                    }
                } else {
                    Log.w(TAG, "flush: server answered " + code + "; " + batch.size() + " events kept");
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.w(TAG, "flush failed; " + batch.size() + " events kept", e);
        }
    }

    private static SerialExecutor executor() {
        synchronized (SerialExecutor.class) {
            if (SerialExecutor.instance == null) {
                SerialExecutor.instance = new SerialExecutor();
            }
            return SerialExecutor.instance;
        }
    }

    // --- JSON helpers ---

    private static List<String> keys(JSONObject object) {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = object.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys;
    }

    private static void putAll(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        for (String key : keys(source)) {
            put(target, key, source.opt(key));
        }
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
