/*
 * Static one-line helpers that set or clear single fields on BitmapFactory.Options, return the
 * named sRGB ColorSpace, and turn on Do Not Disturb bypass for a NotificationChannel.
 */
package com.zalvevio.permissionhandler;

import android.app.NotificationChannel;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

/**
 * Every method uses ColorSpace, NotificationChannel or Options fields that Android added in API
 * 26, so callers need API 26 or later.
 */
public abstract class CompatHelper {

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static ColorSpace getSrgbColorSpace() {
        return ColorSpace.get(ColorSpace.Named.SRGB);
    }

    public static void enableBypassDnd(NotificationChannel notificationChannel) {
        notificationChannel.setBypassDnd(true);
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace colorSpace) {
        options.inPreferredColorSpace = colorSpace;
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
