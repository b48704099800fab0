// Stand-in for firebase_analytics' FlutterFirebaseAnalyticsPlugin: the plug-in's analytics instance.
package io.flutter.plugins.firebase.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class FlutterFirebaseAnalyticsPlugin {
    /** Set when the plug-in is attached; null before. */
    public FirebaseAnalytics a;
}
