/*
 * Drives the app's platform channels from a JSON script rather than from Dart, and prints a
 * transcript instead of asserting anything. Each entry becomes one DartExecutor call. The next
 * entry is not sent until that call's reply is done or about 5 s have passed. The reply is printed
 * first, then only the channel events recorded since the previous entry, tracked by eventsSeen
 * across iterations.
 */
package com.re.novalive.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays Dart against the app: starts MainActivity, then sends the calls of the JSON file named by
 * -Dcalls in order, idling the main looper between them, and prints every reply and event.
 * Each entry names a "channel" and one of: "method" (with optional "arguments"), "listen",
 * "cancel" or "message".
 */
@RunWith(RobolectricTestRunner.class)
public class DartExample {

    @Test
    public void play() throws Exception {
        // The file must hold a top-level JSON array. With no calls property, Paths.get gets null
        // and the run fails before any activity is built.
        JSONArray calls = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("calls")))));
        // setup() takes MainActivity through create, start and resume, so its engine is configured
        // before the first call is sent.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // Index of the first event in dart.events not yet printed. It only moves forward, so each
        // event prints once, under the call during which it arrived or a later one.
        int eventsSeen = 0;
        for (int i = 0; i < calls.length(); i++) {
            JSONObject call = calls.getJSONObject(i);
            String channel = call.getString("channel");
            DartExecutor.PendingReply reply;
            // Keys are tried in the order method, listen, cancel. Any other entry is sent as a
            // message, and get throws JSONException if it has no message key either.
            if (call.has("method")) {
                // opt gives null for an absent arguments key, so a method entry without arguments
                // is invoked with null.
                Object arguments = toJava(call.opt("arguments"));
                System.out.println("> " + channel + " " + call.getString("method") + " " + arguments);
                reply = dart.invokeMethod(channel, call.getString("method"), arguments);
            } else if (call.has("listen")) {
                System.out.println("> " + channel + " listen");
                reply = dart.listen(channel, toJava(call.get("listen")));
            } else if (call.has("cancel")) {
                System.out.println("> " + channel + " cancel");
                reply = dart.cancel(channel, toJava(call.get("cancel")));
            } else {
                System.out.println("> " + channel + " message " + toJava(call.get("message")));
                reply = dart.sendMessage(channel, toJava(call.get("message")));
            }
            // Replies may come from a background queue or a posted task: idle until it is there.
            for (int waited = 0; !reply.isDone() && waited < 5000; waited += 10) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // One more idle runs work the reply itself posted. It also covers a reply that was
            // already done, when the loop body never ran.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("< " + reply);
            // The list is read under its own lock because replies, and with them events, may
            // arrive from a background queue.
            synchronized (dart.events) {
                for (; eventsSeen < dart.events.size(); eventsSeen++) {
                    DartExecutor.ChannelEvent event = dart.events.get(eventsSeen);
                    System.out.println("< " + event.channel + " " + event);
                }
            }
        }
    }

    /** JSON objects and arrays become the maps and lists the plug-ins take. */
    private static Object toJava(Object json) throws Exception {
        // Converts at every depth. For example {"a":[1,{"b":null}]} becomes a HashMap whose a is a
        // list holding 1 and a map with b mapped to null. Key order is not kept.
        if (json instanceof JSONObject) {
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = ((JSONObject) json).keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toJava(((JSONObject) json).get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < ((JSONArray) json).length(); i++) {
                list.add(toJava(((JSONArray) json).get(i)));
            }
            return list;
        }
        // JSONObject.NULL turns into a real null. Strings, numbers and booleans pass through
        // unchanged.
        return json == JSONObject.NULL ? null : json;
    }
}
