/*
 * Checks the native test page that Flutter pushes over mix_plugin: each button sends an event on
 * mix_event_channel, and the back button removes the page. click finds the page fragment by its
 * tag, presses one button and idles the main looper so that the event goes out before the next
 * step. The test listens on the event channel first, and each flutterPush2Native call reopens the
 * page before the next button press.
 */
package com.re.novalive.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import io.flutter.embedding.engine.dart.DartExecutor.ChannelEvent;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NativeTestFragmentTest {

    private static void click(FragmentManager fragments, int button) {
        fragments.findFragmentByTag("native_fragment").getView().findViewById(button).performClick();
        TestApp.idle();
    }

    @Test
    public void buttonsSendPushAndPopToFlutter() {
        TestApp app = TestApp.start();
        FragmentManager fragments = app.activity.getSupportFragmentManager();
        // Listening before any push lets the channel record every event, which is read back in
        // order at the end.
        app.dart.listen("mix_event_channel", null);

        app.call("mix_plugin", "flutterPush2Native", null);
        click(fragments, R.id.native_test_send);
        click(fragments, R.id.native_test_recharge);
        // After recharge the page view is hidden and currentIsFlutter reports true again.
        assertEquals(View.GONE, fragments.findFragmentByTag("native_fragment").getView().getVisibility());
        assertEquals("success: true", app.call("mix_plugin", "currentIsFlutter", null).toString());
        app.call("mix_plugin", "flutterPush2Native", null);
        click(fragments, R.id.native_test_wallet);
        app.call("mix_plugin", "flutterPush2Native", null);
        click(fragments, R.id.native_test_back);
        // The fragment is gone only after 500 ms of looper time, so its removal runs later on the
        // main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(fragments.findFragmentByTag("native_fragment"));
        assertEquals("success: true", app.call("mix_plugin", "currentIsFlutter", null).toString());

        List<ChannelEvent> events = app.dart.getEvents("mix_event_channel");
        // There is one event per button, in order: send, recharge, wallet, back.
        assertEquals(4, events.size());
        Map<?, ?> sent = (Map<?, ?>) events.get(0).value;
        assertEquals("sendMessage2flutter", sent.get("op"));
        Map<?, ?> message = (Map<?, ?>) sent.get("args");
        assertEquals("mix_test", message.get("name"));
        // ts is a Long timestamp.
        assertTrue(message.get("ts") instanceof Long);
        assertEquals("hello from native test page", message.get("payload"));
        assertEquals("event: {args={refer=native_test}, op=nativePush2Flutter, pageName=/recharge}", events.get(1).toString());
        assertEquals("event: {args={}, op=nativePush2Flutter, pageName=/wallet}", events.get(2).toString());
        assertEquals("event: {args={result=ok, source=native_test}, op=nativePop2Flutter}", events.get(3).toString());
    }
}
