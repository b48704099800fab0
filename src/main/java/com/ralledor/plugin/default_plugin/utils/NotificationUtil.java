/*
 * Reports whether this app can show notifications, combining the runtime permission check with the
 * system's per-app switch.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

public class NotificationUtil {
    public static boolean areNotificationsEnabled(Context context) {
        // From Android 13 the POST_NOTIFICATIONS permission is required first; without it the
        // settings switch is not consulted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // 缺少通知权限
                return false;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).areNotificationsEnabled();
        }

        // Reached only below API 26, where the compat helper is used.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
