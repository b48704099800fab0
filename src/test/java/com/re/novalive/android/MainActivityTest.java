package com.re.novalive.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startAttachesThePluginsToTheEngine() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();

        assertEquals("success: Android 15", dart.invokeMethod("default_plugin_method_channel", "getPlatformVersion", null).toString());
        DartExecutor.PendingReply version = dart.invokeMethod("dev.tracker/method", "sdkVersion", null);
        assertTrue(version.await(5000));
        assertEquals("success: 3.0.0.1", version.toString());
    }
}
