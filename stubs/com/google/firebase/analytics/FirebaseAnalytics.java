// Stand-in for Firebase Analytics (firebase-analytics): the measurement client keeps what it is set.
package com.google.firebase.analytics;

public final class FirebaseAnalytics {
    /** The measurement client. */
    public final Measurement a = new Measurement();

    public static final class Measurement {
        public volatile String userId;

        /** setUserId. */
        public void t(String id) {
            userId = id;
        }
    }
}
