// Stand-in for firebase_crashlytics' FlutterFirebaseCrashlyticsPlugin: answers failed calls and reads the collection setting.
package io.flutter.plugins.firebase.crashlytics

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.flutter.plugins.firebase.crashlytics.generated.c

class FlutterFirebaseCrashlyticsPlugin {
    companion object {
        /** Answers the callback with the exception as the call's failure. */
        @JvmStatic
        fun k(callback: c, exception: Exception) {
            callback.invoke(Result.failure<Any?>(exception))
        }

        /** Whether the app's Crashlytics collects: the setting once changed, else the app's data-collection default. */
        @JvmStatic
        fun l(app: FirebaseApp): Boolean =
            app.get(FirebaseCrashlytics::class.java).a.collectionEnabled ?: app.k()
    }
}
