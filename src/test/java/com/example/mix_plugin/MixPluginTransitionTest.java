/*
 * Tests MixPlugin's transition queue and the guards around page changes. Queued transitions run
 * one at a time, each starting when Dart sends notifyTransitionReady or when 500 ms of main-looper
 * time pass, whichever comes first. Page calls do nothing when no native page is on top, after the
 * activity has saved its state, while the plugin is detached, or when no main fragment is set.
 * Time moves only through the paused main looper, so every delay is stepped explicitly.
 */
package com.example.mix_plugin;

import static com.example.mix_plugin.MixPluginTest.shown;
import static com.example.mix_plugin.MixPluginTest.tagged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.re.novalive.android.MainActivity;
import com.re.novalive.android.NativeTestFragment;
import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MixPluginTransitionTest {

    private static void idleFor(long millis) {
        // Advancing the shadow main looper by a set duration runs any delayed messages that fall
        // due within it, which makes the 500 ms timeout exact.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String call(DartExecutor dart, String method, Object arguments) {
        // Unlike MixPluginTest.call, this waits on the executor of whichever engine is passed in,
        // so it also works for an activity built without TestApp.
        return TestApp.waitFor(dart.invokeMethod("mix_plugin", method, arguments)).toString();
    }

    @Test
    public void transitionsRunOneAtATimeInOrderOnAckOr500ms() {
        TestApp app = TestApp.start();
        MixPlugin plugin = MixPlugin.instance;
        List<String> ran = new ArrayList<>();
        // Nothing runs at enqueue time; even the first of the three transitions waits until the
        // 500 ms point.
        plugin.enqueueTransition(() -> ran.add("A"));
        plugin.enqueueTransition(() -> ran.add("B"));
        plugin.enqueueTransition(() -> ran.add("C"));

        idleFor(499);
        assertEquals(List.of(), ran);
        idleFor(1);
        assertEquals(List.of("A"), ran);
        // At 700 ms the acknowledgement starts B at once, without waiting for a timeout.
        idleFor(200);
        call(app.dart, "notifyTransitionReady", null);
        assertEquals(List.of("A", "B"), ran);
        // C has no acknowledgement, so it starts only when B's 500 ms runs out.
        idleFor(499);
        assertEquals(List.of("A", "B"), ran);
        idleFor(1);
        assertEquals(List.of("A", "B", "C"), ran);

        // An acknowledgement with an empty queue is not remembered, so D is triggered by the
        // second acknowledgement or by its timeout and then runs exactly once.
        call(app.dart, "notifyTransitionReady", null);
        plugin.enqueueTransition(() -> ran.add("D"));
        call(app.dart, "notifyTransitionReady", null);
        idleFor(1000);
        assertEquals(List.of("A", "B", "C", "D"), ran);
    }

    @Test
    public void pop2FlutterActsOnlyWhenNativeIsOnTop() {
        TestApp app = TestApp.start();
        app.dart.listen("mix_event_channel", null);

        // Popping while Flutter is on top does nothing and sends no event; the later event list
        // holds only the second pop.
        call(app.dart, "nativePop2Flutter", TestApp.map("r", 1));
        call(app.dart, "flutterPush2Native", null);
        idleFor(1000);
        assertNotNull(tagged(app, "native_fragment"));
        assertEquals("success: false", call(app.dart, "currentIsFlutter", null));

        call(app.dart, "nativePop2Flutter", null);
        // The second pop removes the native page within 500 ms even without notifyTransitionReady,
        // through the timeout.
        idleFor(500);
        assertNull(tagged(app, "native_fragment"));
        assertEquals("[event: {op=nativePop2Flutter}]", app.dart.getEvents("mix_event_channel").toString());
    }

    @Test
    public void savedStateNoActivityOrNoMainFragmentLeaveThePagesAlone() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        dart.listen("mix_event_channel", null);
        call(dart, "flutterPush2Native", TestApp.map("page", 1));
        // Once the activity has saved its state, the calls below change no fragments and send no
        // events, so the page keeps the params from push 1.
        controller.pause().stop().saveInstanceState(new Bundle());
        call(dart, "flutterPush2Native", TestApp.map("page", 2));
        call(dart, "nativePush2Flutter", null);
        call(dart, "nativePop2Flutter", null);
        idleFor(1000);
        assertEquals(TestApp.map("page", 1), NativeTestFragment.Companion.getParams());
        assertEquals("success: false", call(dart, "currentIsFlutter", null));
        assertTrue(dart.getEvents("mix_event_channel").isEmpty());

        TestApp app = TestApp.start();
        app.dart.listen("mix_event_channel", null);
        call(app.dart, "flutterPush2Native", null);
        call(app.dart, "nativePop2Flutter", null);
        // Detaching the plugin from the activity makes later page calls still answer success while
        // changing nothing; the params stay the empty map from the earlier push with no arguments.
        app.activity.getFlutterEngine().getPlugins().detachFromActivity();
        idleFor(1000);
        assertEquals("success: null", call(app.dart, "flutterPush2Native", TestApp.map("page", 3)));
        call(app.dart, "nativePush2Flutter", null);
        call(app.dart, "nativePop2Flutter", null);
        assertEquals(TestApp.map(), NativeTestFragment.Companion.getParams());
        // Only the pop made before detaching reached Dart.
        assertEquals(1, app.dart.getEvents("mix_event_channel").size());
        app.activity.getFlutterEngine().getPlugins().attachToActivity(app.activity);
        // After reattaching, an acknowledgement runs the pending transition, so the native page is
        // shown again.
        call(app.dart, "notifyTransitionReady", null);
        assertTrue(shown(tagged(app, "native_fragment")));

        TestApp other = TestApp.start();
        MixPlugin.Companion.setMainFragment(null);
        // With no main fragment set, flutterPush2Native fails with this error message and creates
        // no native page.
        assertEquals("set mainFragment first", other.call("mix_plugin", "flutterPush2Native", null).errorMessage);
        MixPlugin.Companion.setMainFragment(other.activity);
        assertNull(tagged(other, "native_fragment"));
    }
}
