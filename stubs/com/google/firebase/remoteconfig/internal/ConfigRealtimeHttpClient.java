// Stand-in for Firebase Remote Config (firebase-config): the real-time connection's state. Retries, failures and
// errors are kept, not acted on.
package com.google.firebase.remoteconfig.internal;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ConfigRealtimeHttpClient {
    /** The open connection; null between connections. */
    public HttpURLConnection f;
    /** Retries left. */
    public int c = 8;
    /** A connection is running. */
    public boolean b;
    /** The app is in the background: no retries. */
    public boolean e;
    /** The reader of the open connection. */
    public ConfigAutoFetch g;
    public final ConfigSharedPrefsClient q;
    /** When streams failed, in order. */
    public final List<Date> failedStreams = new ArrayList<>();
    /** The errors passed on, in order. */
    public final List<FirebaseRemoteConfigServerException> errors = new ArrayList<>();
    /** How many reconnections were asked for. */
    public int reconnects;

    public ConfigRealtimeHttpClient(ConfigSharedPrefsClient prefsClient) {
        this.q = prefsClient;
    }

    /** Whether a stream answered with this HTTP status is worth retrying. */
    public static boolean d(int httpStatusCode) {
        return httpStatusCode == 408 || httpStatusCode == 429 || httpStatusCode == 502
                || httpStatusCode == 503 || httpStatusCode == 504;
    }

    /** The message of a JSON error body ({"error": {"message": ...}}), else the body as it is. */
    public static String f(InputStream errorStream) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = errorStream.read(buffer)) != -1) {
            body.write(buffer, 0, read);
        }
        String text = body.toString(StandardCharsets.UTF_8.name());
        try {
            return new JSONObject(text).getJSONObject("error").getString("message");
        } catch (JSONException e) {
            return text;
        }
    }

    /** Closes the connection's streams. */
    public void b(InputStream inputStream, InputStream errorStream) {
        close(inputStream);
        close(errorStream);
    }

    /** Passes an error on to the listeners. */
    public synchronized void g(FirebaseRemoteConfigServerException error) {
        // Only recorded; Firebase calls onError on every registered update listener.
        errors.add(error);
    }

    /** Reconnects once the back-off ends. */
    public synchronized void h() {
        // Only counted; Firebase schedules a new connection attempt for when the back-off ends.
        reconnects++;
    }

    /** Starts reading the connection's messages. */
    public ConfigAutoFetch j(HttpURLConnection connection) {
        return new ConfigAutoFetch(connection);
    }

    /** Records a stream that failed at that time. */
    public synchronized void k(Date failedAt) {
        // Only records the time; Firebase also counts the failure and stores a growing, randomized
        // back-off end time in shared preferences.
        failedStreams.add(failedAt);
    }

    private static void close(InputStream stream) {
        if (stream == null) {
            return;
        }
        try {
            stream.close();
        } catch (IOException e) {
            // Nothing more to do with a stream that won't close.
        }
    }
}
