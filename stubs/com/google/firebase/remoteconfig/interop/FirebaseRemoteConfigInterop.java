// Stand-in for Firebase Remote Config interop (firebase-config-interop): what other SDKs may ask of remote config.
package com.google.firebase.remoteconfig.interop;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

public interface FirebaseRemoteConfigInterop {
    /** registerRolloutsStateSubscriber. */
    void a(CrashlyticsRemoteConfigListener subscriber);
}
