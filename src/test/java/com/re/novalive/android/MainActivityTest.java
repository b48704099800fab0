/*
 * Starts the app and sends one call on each channel MainActivity registers, checking that every
 * plugin answers on its engine.
 */
package com.re.novalive.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startAttachesThePluginsToTheEngine() {
        TestApp app = TestApp.start();

        assertEquals("success: Android 15", app.call("default_plugin_method_channel", "getPlatformVersion", null).toString());
        assertEquals("success: 3.0.0.1", app.call("dev.tracker/method", "sdkVersion", null).toString());
        assertEquals("success: true", app.call("mix_plugin", "currentIsFlutter", null).toString());
        // image_picker_custom is attached but answers pickFile as not implemented.
        assertEquals("notImplemented", app.call("image_picker_custom", "pickFile", null).toString());
    }
}
