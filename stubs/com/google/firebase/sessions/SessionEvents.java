// Stand-in for Firebase Sessions (firebase-sessions): the JSON encoder of session events.
package com.google.firebase.sessions;

import com.google.firebase.encoders.DataEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SessionEvents {
    /** Writes a SessionEvent as JSON. */
    public static final DataEncoder b = value -> {
        try {
            return new JSONObject().put("eventType", ((SessionEvent) value).a.name()).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    };

    private SessionEvents() {
    }
}
