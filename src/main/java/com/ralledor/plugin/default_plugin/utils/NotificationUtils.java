/*
 * Returns at once below API 26, where channels do not exist. From 26 up, it builds one channel
 * through ApiCompat and registers it with the system notification manager.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import app.compat.ApiCompat;

/**
 * Creates the notification channels the app posts to.
 */
public class NotificationUtils {

    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Description, vibration and light are all set before createNotificationChannel. Once a
        // channel exists, the system ignores later changes to those settings from the app.
        NotificationChannel channel = ApiCompat.createHighImportanceChannel();
        ApiCompat.setChannelDescription(channel);
        ApiCompat.enableChannelVibration(channel);
        ApiCompat.setChannelLightColor(channel);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(channel);
    }
}
