// Stand-in for Firebase Sessions (firebase-sessions): makes session ids.
package com.google.firebase.sessions;

import java.util.UUID;

public class UuidGenerator {
    public UUID next() {
        return UUID.randomUUID();
    }
}
