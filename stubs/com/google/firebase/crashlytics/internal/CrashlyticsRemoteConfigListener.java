// Stand-in for Firebase Crashlytics (firebase-crashlytics): the subscriber to remote config rollouts.
package com.google.firebase.crashlytics.internal;

public class CrashlyticsRemoteConfigListener {
}
