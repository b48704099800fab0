// Stand-in for Firebase Remote Config (firebase-config): the config's settings and state in shared preferences.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.Map;

public class ConfigSharedPrefsClient {
    /** The back-off end time that means no back-off. */
    public static final Date g = new Date(-1L);

    public final SharedPreferences a;
    /** Held while editing a. */
    public final Object b = new Object();

    public ConfigSharedPrefsClient(SharedPreferences preferences) {
        this.a = preferences;
    }

    /** setRealtimeBackoffMetadata. */
    public void e(int numFailedStreams, Date backoffEndTime) {
        synchronized (b) {
            a.edit()
                    .putInt("num_failed_realtime_streams", numFailedStreams)
                    .putLong("realtime_backoff_end_time_in_millis", backoffEndTime.getTime())
                    .apply();
        }
    }

    /** Merges the signals into the kept ones, as JSON; a null value removes its key. */
    public void setCustomSignals(Map<String, String> signals) {
        synchronized (b) {
            try {
                JSONObject kept = new JSONObject(a.getString("customSignals", "{}"));
                for (Map.Entry<String, String> entry : signals.entrySet()) {
                    if (entry.getValue() == null) {
                        kept.remove(entry.getKey());
                    } else {
                        kept.put(entry.getKey(), entry.getValue());
                    }
                }
                // No limits here; Firebase rejects the update when it would exceed 100 signals, or
                // keys over 250 or values over 500 characters.
                a.edit().putString("customSignals", kept.toString()).apply();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
