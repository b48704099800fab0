// Stand-in for the advertising id client (play-services-ads-identifier): one random id made for the device and kept.
package com.google.android.gms.ads.identifier;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {

    /** The id is made once and kept in the app's preferences, so every later call gives the same one. */
    public static synchronized Info getAdvertisingIdInfo(Context context) throws IOException {
        SharedPreferences prefs = context.getSharedPreferences("advertising_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            // A random id for this app only; the library's id comes from Play services, is shared
            // across apps, and its call throws on the main thread.
            id = UUID.randomUUID().toString();
            if (!prefs.edit().putString("id", id).commit()) {
                throw new IOException("Could not keep the advertising id");
            }
        }
        // There is no Play services setting to limit ad tracking here, so it is off.
        return new Info(id, false);
    }

    public static final class Info {
        private final String id;
        private final boolean limitAdTrackingEnabled;

        public Info(String id, boolean limitAdTrackingEnabled) {
            this.id = id;
            this.limitAdTrackingEnabled = limitAdTrackingEnabled;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTrackingEnabled;
        }
    }
}
