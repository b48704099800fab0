// Stand-in for Firebase Sessions (firebase-sessions): an event of a session, to be sent.
package com.google.firebase.sessions;

public final class SessionEvent {
    /** The event's type. */
    public final EventType a;

    public SessionEvent(EventType eventType) {
        this.a = eventType;
    }
}
