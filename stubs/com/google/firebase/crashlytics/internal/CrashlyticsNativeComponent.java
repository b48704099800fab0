// Stand-in for Firebase Crashlytics (firebase-crashlytics): the native crash reporting component.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
