/*
 * Starts MainActivity through Robolectric's full setup and hands tests its DartExecutor. Method
 * calls on it are awaited by idling the main looper in short steps until the reply is done or
 * about 5 s have passed.
 */
package com.re.novalive.android;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;

/** Starts MainActivity as the launcher does and plays Dart against its engine, for the tests. */
public final class TestApp {
    public final MainActivity activity;
    public final DartExecutor dart;

    private TestApp(MainActivity activity) {
        this.activity = activity;
        this.dart = activity.getFlutterEngine().getDartExecutor();
    }

    public static TestApp start() {
        return start(new Intent(Intent.ACTION_MAIN));
    }

    public static TestApp start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible before get() returns the
        // activity.
        return new TestApp(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    /** Calls a method and idles the main looper until the reply is there (5 s at most). */
    public DartExecutor.PendingReply call(String channel, String method, Object arguments) {
        return waitFor(dart.invokeMethod(channel, method, arguments));
    }

    public static DartExecutor.PendingReply waitFor(DartExecutor.PendingReply reply) {
        try {
            // This loop runs at most 500 rounds of idle plus a 10 ms sleep. A reply still pending
            // after that is returned anyway, so callers check isDone.
            for (int waited = 0; !reply.isDone() && waited < 5000; waited += 10) {
                idle();
                Thread.sleep(10);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        idle();
        return reply;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** map("k1", v1, "k2", v2, ...) */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            // An odd count throws ArrayIndexOutOfBoundsException and a non-String key throws
            // ClassCastException. A repeated key keeps its last value.
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}
