// Stand-in for Firebase Remote Config (firebase-config): the backend answered with an error.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends Exception {
    public final int httpStatusCode;
    public final int code;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        this.httpStatusCode = httpStatusCode;
        this.code = code;
    }
}
