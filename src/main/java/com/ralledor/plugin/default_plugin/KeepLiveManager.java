/*
 * Two stateless helpers. The stop call targets the same KeepAliveService class that DefaultPlugin
 * starts, which is how it reaches that running service.
 */
package com.ralledor.plugin.default_plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Starts and stops nothing on its own: DefaultPlugin starts KeepAliveService and asks this class
 * whether the device is one to skip, and how to stop the service again.
 */
public class KeepLiveManager {

    /**
     * Huawei and Honor devices on Android 8.0 or 8.1, where the live notification is skipped.
     */
    public static boolean isHuaweiOreo() {
        String manufacturer = Build.MANUFACTURER;
        // equalsIgnoreCase accepts either name in any letter case. A null manufacturer gives false
        // rather than an error.
        boolean huawei = "huawei".equalsIgnoreCase(manufacturer) || "honor".equalsIgnoreCase(manufacturer);
        // Only API 26 and 27 match. The same devices on 28 or later return false.
        return huawei && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1);
    }

    public static void stopLiveService(Context context) {
        // Stopping a service that is not running does nothing.
        context.stopService(new Intent(context, KeepAliveService.class));
    }
}
