/*
 * A started, never bound service. onStartCommand stores ownerName first and then hands off to
 * MultiTaskRunnable 14. buildNotification reads ownerName, so the stored value must be in place
 * before the foreground starts. START_NOT_STICKY means the system does not recreate the service
 * after killing it. onBind returning null means clients cannot bind.
 */
package com.ralledor.plugin.default_plugin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import app.media.player.MultiTaskRunnable;

/**
 * Foreground service behind showLiveNotification: an ongoing notification that names the live
 * room's owner (the "ownerName" extra) while the app is live.
 */
public class KeepAliveService extends Service {
    /** Read by MultiTaskRunnable kind 14 to load this class before it starts the foreground. */
    public static int classInitTrigger;

    private static final String CHANNEL_ID = "keep_alive_channel";
    private static final int NOTIFICATION_ID = 1001;

    public String ownerName;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or one without the extra, leaves ownerName null. The notification then
        // shows its title with no content text.
        ownerName = intent != null ? intent.getStringExtra("ownerName") : null;
        new MultiTaskRunnable(14, this).run();
        return START_NOT_STICKY;
    }

    public void startForegroundHighPriority() {
        // Every call rebuilds the notification under the same id, so a later start updates the
        // shown owner instead of adding a second notification.
        startForeground(NOTIFICATION_ID, buildNotification());
    }

    private Notification buildNotification() {
        Notification.Builder builder;
        // Android 8.0 and later need a channel for each notification. Recreating an existing
        // channel id adds no second channel, so this runs on every build.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the ongoing notification from making sound.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    getString(R.string.live_notification_channel), NotificationManager.IMPORTANCE_LOW);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.ic_live_notification)
                .setContentTitle(getString(R.string.live_notification_title))
                .setOngoing(true);
        if (ownerName != null) {
            // The owner name is the format argument of the string resource.
            builder.setContentText(getString(R.string.live_notification_text, ownerName));
        }
        return builder.build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
