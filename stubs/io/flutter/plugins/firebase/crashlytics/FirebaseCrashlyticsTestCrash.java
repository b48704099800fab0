// Stand-in for firebase_crashlytics' FirebaseCrashlyticsTestCrash: the exception a test crash throws.
package io.flutter.plugins.firebase.crashlytics;

public final class FirebaseCrashlyticsTestCrash extends RuntimeException {
}
