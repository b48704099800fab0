// Stand-in for Firebase Sessions (firebase-sessions): the kept session data, with its companion.
package com.google.firebase.sessions;

public final class SessionData {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }
}
