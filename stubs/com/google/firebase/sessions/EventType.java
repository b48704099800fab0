// Stand-in for Firebase Sessions (firebase-sessions): the kind of a session event.
package com.google.firebase.sessions;

public enum EventType {
    SESSION_START
}
