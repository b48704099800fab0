// Stand-in for Firebase Remote Config (firebase-config): custom signals to send with fetches.
package com.google.firebase.remoteconfig;

import java.util.Map;

public final class CustomSignals {
    /** The signals by key; a null value removes that signal. */
    public final Map<String, String> a;

    public CustomSignals(Builder builder) {
        this.a = builder.a;
    }

    public static final class Builder {
        public Map<String, String> a;
    }
}
