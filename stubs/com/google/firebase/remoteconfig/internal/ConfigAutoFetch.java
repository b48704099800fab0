// Stand-in for Firebase Remote Config (firebase-config): reads the messages of an open real-time connection.
package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ConfigAutoFetch {
    public final HttpURLConnection connection;
    /** The lines read from the stream. */
    public final List<String> messages = new ArrayList<>();

    public ConfigAutoFetch(HttpURLConnection connection) {
        this.connection = connection;
    }

    /** Reads the stream until it ends. */
    public void c() throws IOException {
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = reader.readLine()) != null) {
            // Keeps raw lines; Firebase parses each message and fetches when a newer template
            // appears.
            messages.add(line);
        }
    }
}
