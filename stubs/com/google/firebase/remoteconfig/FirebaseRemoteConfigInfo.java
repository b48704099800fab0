// Stand-in for Firebase Remote Config (firebase-config): the state of a config's fetches.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigInfo {
}
