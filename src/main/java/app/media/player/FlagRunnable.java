/*
 * Runs one of two deferred actions that each forward a boolean flag, chosen by the constructor
 * used. Kind 0 passes the flag to Crashlytics and reports a value from the Firebase app to a
 * Flutter callback. Kind 1 hands the flag to the audio renderer listener held by a dispatcher.
 */
package app.media.player;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin;

import kotlin.Result;

/** Runs one of two tasks, chosen by {@code kind}, that pass a boolean flag on. */
public final class FlagRunnable implements Runnable {

    /**
     * 0 means payload is the Crashlytics callback; run sends every other value to the dispatcher
     * branch.
     */
    public final int kind;
    public final Object payload;
    public final boolean flag;

    public FlagRunnable(AudioRendererEventListener.EventDispatcher dispatcher, boolean enabled) {
        kind = 1;
        payload = dispatcher;
        flag = enabled;
    }

    public FlagRunnable(boolean enabled, io.flutter.plugins.firebase.crashlytics.generated.c callback, FlutterFirebaseCrashlyticsPlugin plugin) {
        kind = 0;
        flag = enabled;
        payload = callback;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                io.flutter.plugins.firebase.crashlytics.generated.c callback = (io.flutter.plugins.firebase.crashlytics.generated.c) payload;
                try {
                    FirebaseCrashlytics.getInstance().b(flag);
                    // The reflective Kotlin Result box-impl call wraps the value for the callback
                    // as a success.
                    callback.invoke(Result.class.getMethod("box-impl", Object.class).invoke(null, FlutterFirebaseCrashlyticsPlugin.l(FirebaseApp.getInstance())));
                    return;
                } catch (Exception e) {
                    // Any exception here, including a reflection failure, is passed with the
                    // callback to FlutterFirebaseCrashlyticsPlugin.k.
                    FlutterFirebaseCrashlyticsPlugin.k(callback, e);
                    return;
                }
            default:
                // This branch expects payload to be an EventDispatcher, as the first constructor
                // stores it.
                AudioRendererEventListener audioRendererEventListener = ((AudioRendererEventListener.EventDispatcher) payload).b;
                String utilInit = Util.a;
                audioRendererEventListener.p(flag);
                return;
        }
    }
}
