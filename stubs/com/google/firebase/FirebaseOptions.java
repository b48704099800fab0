// Stand-in for Firebase common (firebase-common): the ids an app is set up with, read from its string resources.
package com.google.firebase;

import android.content.Context;
import android.content.res.Resources;

public final class FirebaseOptions {
    public final String applicationId;
    public final String apiKey;
    public final String databaseUrl;
    public final String gaTrackingId;
    public final String gcmSenderId;
    public final String storageBucket;
    public final String projectId;

    public FirebaseOptions(String applicationId, String apiKey, String databaseUrl, String gaTrackingId,
            String gcmSenderId, String storageBucket, String projectId) {
        // Unchecked here; the library throws IllegalStateException for a blank application id.
        this.applicationId = applicationId;
        this.apiKey = apiKey;
        this.databaseUrl = databaseUrl;
        this.gaTrackingId = gaTrackingId;
        this.gcmSenderId = gcmSenderId;
        this.storageBucket = storageBucket;
        this.projectId = projectId;
    }

    /** fromResource: the options in the app's string resources, null when google_app_id is not there. */
    public static FirebaseOptions a(Context context) {
        String applicationId = string(context, "google_app_id");
        if (applicationId == null || applicationId.isEmpty()) {
            return null;
        }
        return new FirebaseOptions(applicationId, string(context, "google_api_key"),
                string(context, "firebase_database_url"), string(context, "ga_trackingId"),
                string(context, "gcm_defaultSenderId"), string(context, "google_storage_bucket"),
                string(context, "project_id"));
    }

    private static String string(Context context, String name) {
        Resources resources = context.getResources();
        // Looks names up under the app's package name; the library uses its resource package,
        // which can differ.
        int id = resources.getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : resources.getString(id);
    }
}
