/*
 * Synchronous despite the callback: the map is built and delivered before getEmulatorInfo returns.
 * Each check is a plain string test on one Build field, so the verdict depends only on what the
 * build reports about itself.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.app.Activity;
import android.os.Build;

import java.util.HashMap;

/**
 * Collects the Build values that tell an emulator from a device, with a verdict.
 */
public class EmulatorCheckUtil {

    /**
     * Delivers the signals once: the Build fields read, each check's outcome and "isEmulator",
     * true when any check matched.
     */
    public static void getEmulatorInfo(Activity activity, EmulatorCheckCallback callback) {
        HashMap<String, Object> info = new HashMap<>();
        info.put("fingerprint", Build.FINGERPRINT);
        info.put("model", Build.MODEL);
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("hardware", Build.HARDWARE);
        info.put("product", Build.PRODUCT);
        // startsWith and contains are case-sensitive, so a fingerprint beginning with Generic does
        // not match.
        boolean genericFingerprint = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator");
        boolean emulatorModel = Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
        // equals needs an exact value, so hardware named ranchu matches but ranchu64 would not.
        boolean emulatorHardware = Build.HARDWARE.equals("goldfish") || Build.HARDWARE.equals("ranchu");
        boolean sdkProduct = Build.PRODUCT.contains("sdk") || Build.PRODUCT.contains("emulator");
        info.put("genericFingerprint", genericFingerprint);
        info.put("emulatorModel", emulatorModel);
        info.put("emulatorHardware", emulatorHardware);
        info.put("sdkProduct", sdkProduct);
        // One match is enough. For example, a product containing sdk makes isEmulator true even
        // when the fingerprint, model and hardware checks are false.
        info.put("isEmulator", genericFingerprint || emulatorModel || emulatorHardware || sdkProduct);
        callback.onEmulatorInfo(info);
    }
}
