/*
 * Checks that the three MethodChannel result callbacks of MixPluginSendMessage2flutterV2Result
 * (error, notImplemented and success) can each be called in turn without throwing.
 */
package com.example.mix_plugin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MixPluginSendMessage2flutterV2ResultTest {

    @Test
    public void successErrorAndNotImplementedAreIgnored() {
        MixPluginSendMessage2flutterV2Result result = new MixPluginSendMessage2flutterV2Result();
        result.error("busy", "engine busy", null);
        result.notImplemented();
        result.success("sent");
    }
}
