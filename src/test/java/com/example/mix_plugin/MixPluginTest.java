/*
 * Exercises the mix_plugin method channel through TestApp: log switching, showing and hiding the
 * native and Flutter fragments, and the event, basic-message and pop-listener paths. The helpers
 * turn each reply into text such as "success: null" or "notImplemented". They find fragments by
 * their "native_fragment" and "flutter_fragment" tags, and they read messages logged under the
 * MixPlugin tag.
 */
package com.example.mix_plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.example.mix_plugin.utils.MPLogUtils;
import com.example.mix_plugin.utils.MpLogLevel;
import com.re.novalive.android.NativeTestFragment;
import com.re.novalive.android.R;
import com.re.novalive.android.TestApp;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MixPluginTest {

    static String call(TestApp app, String method, Object arguments) {
        return app.call("mix_plugin", method, arguments).toString();
    }

    static Fragment tagged(TestApp app, String tag) {
        return app.activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static boolean shown(Fragment fragment) {
        // A page counts as shown only when its root view is VISIBLE; hidden pages keep their view.
        return fragment.getView().getVisibility() == View.VISIBLE;
    }

    static List<String> logs() {
        return ShadowLog.getLogsForTag("MixPlugin").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void platformVersionLogSwitchAndCurrentIsFlutter() {
        // The log level is set before the app starts, so that only enableLog and disableLog decide
        // whether the "log" method writes anything.
        MPLogUtils.logLevel = MpLogLevel.e;
        TestApp app = TestApp.start();

        assertEquals("success: Android 15", call(app, "getPlatformVersion", null));
        assertEquals("success: true", call(app, "enableLog", null));
        assertEquals("success: null", call(app, "log", TestApp.map("data", "from dart")));
        assertEquals("success: true", call(app, "disableLog", null));
        // After disableLog, "muted" must not reach the log, so only "from dart" is recorded.
        assertEquals("success: null", call(app, "log", TestApp.map("data", "muted")));
        assertEquals("success: null", call(app, "sendPlaceHolderDistance2Native", TestApp.map("distance", 3)));

        assertEquals(List.of("from dart"), logs());
        assertEquals("success: true", call(app, "currentIsFlutter", null));
    }

    @Test
    public void flutterPush2NativeCreatesThenReusesTheNativePage() {
        TestApp app = TestApp.start();

        // The first push creates the native page and displays the arguments it received as map
        // text.
        assertEquals("success: null", call(app, "flutterPush2Native", TestApp.map("page", "p1")));
        Fragment page = tagged(app, "native_fragment");
        assertTrue(page instanceof NativeTestFragment);
        assertTrue(shown(page));
        assertEquals("{page=p1}", ((TextView) page.getView().findViewById(R.id.native_test_params)).getText().toString());
        // currentIsFlutter turns false as soon as the native page is on top.
        assertEquals("success: false", call(app, "currentIsFlutter", null));

        call(app, "nativePush2Flutter", null);
        // A second push after going back to Flutter reuses the same fragment instance instead of
        // creating another, and it hides the Flutter fragment.
        call(app, "flutterPush2Native", TestApp.map("page", "p2"));
        assertSame(page, tagged(app, "native_fragment"));
        assertTrue(shown(page));
        assertFalse(shown(tagged(app, "flutter_fragment")));

        call(app, "nativePush2Flutter", null);
        assertFalse(shown(page));
        assertEquals("success: true", call(app, "currentIsFlutter", null));
        // Popping back to native shows the page again and hands it the pop arguments, replacing
        // the earlier push arguments.
        assertEquals("success: null", call(app, "flutterPop2Native", TestApp.map("back", 1)));
        assertTrue(shown(page));
        assertEquals("{back=1}", ((TextView) page.getView().findViewById(R.id.native_test_params)).getText().toString());
        assertEquals("success: false", call(app, "currentIsFlutter", null));
    }

    @Test
    public void nativePushAndPop2FlutterTellDartAndShowFlutter() {
        TestApp app = TestApp.start();
        // Listening on the event channel lets the plugin send the push and pop events that are
        // checked at the end.
        app.dart.listen("mix_event_channel", null);
        call(app, "flutterPush2Native", null);
        Fragment page = tagged(app, "native_fragment");
        Fragment flutter = tagged(app, "flutter_fragment");

        assertEquals("success: null", call(app, "nativePush2Flutter", TestApp.map("from", "n")));
        assertTrue(shown(flutter));
        assertFalse(shown(page));
        assertEquals("success: true", call(app, "currentIsFlutter", null));

        call(app, "flutterPush2Native", null);
        // After nativePop2Flutter the native page is still attached; it is removed only when Dart
        // acknowledges with notifyTransitionReady.
        assertEquals("success: null", call(app, "nativePop2Flutter", TestApp.map("r", 1)));
        assertSame(page, tagged(app, "native_fragment"));
        assertEquals("success: null", call(app, "notifyTransitionReady", null));
        assertNull(tagged(app, "native_fragment"));
        // The removed page has no view left, so it was destroyed rather than hidden.
        assertNull(page.getView());
        assertTrue(shown(flutter));
        assertEquals("success: true", call(app, "currentIsFlutter", null));
        // The push event carries a pageName entry, which is null here, while the pop event carries
        // only op and args.
        assertEquals("[event: {args={from=n}, op=nativePush2Flutter, pageName=null}, "
                + "event: {args={r=1}, op=nativePop2Flutter}]", app.dart.getEvents("mix_event_channel").toString());
    }

    @Test
    public void messagesOnTheThreeChannels() {
        TestApp app = TestApp.start();
        MixPlugin plugin = MixPlugin.instance;

        // With a pop listener set, sendMessage2Native replies with the arguments it was sent; with
        // no listener it replies null.
        assertEquals("success: {hello=native}", call(app, "sendMessage2Native", TestApp.map("hello", "native")));
        MixPlugin.Companion.setPopListener(null);
        assertEquals("success: null", call(app, "sendMessage2Native", TestApp.map("hello", "native")));
        MixPlugin.Companion.setPopListener(app.activity);

        app.dart.listen("mix_event_channel", null);
        // The plugin keeps an event sink only while Dart listens; cancelling clears it.
        assertNotNull(plugin.getEventSink());
        app.dart.cancel("mix_event_channel", null);
        assertNull(plugin.getEventSink());

        // Verbose level is set only around the basic-channel message so that its receipt is
        // logged, then the level is restored.
        MPLogUtils.logLevel = MpLogLevel.v;
        assertEquals("success: null", TestApp.waitFor(app.dart.sendMessage("mix_basic_channel", "ping")).toString());
        MPLogUtils.logLevel = MpLogLevel.e;
        assertTrue(logs().contains("mix_basic_channel message: ping"));

        assertEquals("notImplemented", call(app, "noSuchMethod", null));
    }
}
