/*
 * Covers the notification calls: the live notification that runs through KeepAliveService, channel
 * creation, the launcher badge broadcast and app exit. It then covers the conditions under which
 * showLiveNotification does nothing. The first test runs every call in one sequence on one
 * application, so later assertions read the next started or stopped service, and broadcasts by
 * index, in the order they happened. The second test drives a MainActivity controller directly so
 * that it can stop and restart the activity between calls.
 */
package com.ralledor.plugin.default_plugin;

import static com.ralledor.plugin.default_plugin.DefaultPluginDeviceTest.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Process;

import com.re.novalive.android.MainActivity;
import com.re.novalive.android.TestApp;

import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DefaultPluginNotificationTest {

    @Test
    public void liveNotificationChannelsBadgeAndExit() {
        TestApp app = TestApp.start();
        Application application = app.activity.getApplication();
        // Granting POST_NOTIFICATIONS is what makes areNotificationEnabled true here; the second
        // test shows false without it.
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(true, call(app, "areNotificationEnabled", null));

        // showLiveNotification replies null and, instead of posting the notification itself,
        // starts KeepAliveService with the owner name.
        assertNull(call(app, "showLiveNotification", TestApp.map("ownerName", "Mia")));
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(KeepAliveService.class.getName(), started.getComponent().getClassName());
        // The started intent is replayed into a real service instance so that its foreground
        // notification can be read.
        KeepAliveService service = Robolectric.buildService(KeepAliveService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // The text is built from ownerName followed by is live, and the notification is flagged as
        // ongoing.
        assertEquals("Mia is live", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // cancelOngoingNotification stops KeepAliveService.
        call(app, "cancelOngoingNotification", null);
        assertEquals(KeepAliveService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());

        call(app, "createAndroidNotificationChannels", null);
        // high_importance_channel is created with high importance, vibration and a blue light.
        NotificationChannel channel = application.getSystemService(NotificationManager.class).getNotificationChannel("high_importance_channel");
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.getImportance());
        assertEquals("This channel is used for important notifications.", channel.getDescription());
        assertTrue(channel.shouldVibrate());
        assertEquals(Color.BLUE, channel.getLightColor());

        call(app, "setBadgeNumber", TestApp.map("number", 5));
        // Index 0 is the badge broadcast, since no broadcast was sent before it.
        Intent badge = shadowOf(application).getBroadcastIntents().get(0);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", badge.getAction());
        // The count, this app's package and the launcher activity's class name travel as extras.
        assertEquals(5, badge.getIntExtra("badge_count", 0));
        assertEquals("com.re.novalive.android", badge.getStringExtra("badge_count_package_name"));
        assertEquals(MainActivity.class.getName(), badge.getStringExtra("badge_count_class_name"));

        // exitApplication stops the service again, sends its own broadcast after the badge one,
        // finishes the activity and kills the process.
        call(app, "exitApplication", null);
        assertEquals(KeepAliveService.class.getName(), shadowOf(application).getNextStoppedService().getComponent().getClassName());
        assertEquals("imbb.exit.app.action", shadowOf(application).getBroadcastIntents().get(1).getAction());
        assertTrue(app.activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    /**
     * Invokes method with ownerName Mia, waits for the reply and returns its text, such as
     * success: false.
     */
    static String send(DartExecutor dart, String method) {
        return TestApp.waitFor(dart.invokeMethod("default_plugin_method_channel", method, TestApp.map("ownerName", "Mia"))).toString();
    }

    @Test
    public void liveNotificationNeedsPermissionNotificationsAndForeground() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Application application = controller.get().getApplication();
        DartExecutor dart = controller.get().getFlutterEngine().getDartExecutor();
        // Without POST_NOTIFICATIONS the check is false and showLiveNotification starts no
        // service.
        assertEquals("success: false", send(dart, "areNotificationEnabled"));
        send(dart, "showLiveNotification");
        assertNull(shadowOf(application).getNextStartedService());

        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Even with the permission, notifications disabled in NotificationManager keep the check
        // false.
        shadowOf(application.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        assertEquals("success: false", send(dart, "areNotificationEnabled"));
        send(dart, "showLiveNotification");
        assertNull(shadowOf(application).getNextStartedService());

        shadowOf(application.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        // With notifications enabled but the activity stopped, the call still succeeds with null
        // but starts nothing.
        controller.pause().stop();
        assertEquals("success: null", send(dart, "showLiveNotification"));
        assertNull(shadowOf(application).getNextStartedService());
        // Back in the foreground, the service is started and the owner name is passed to it as an
        // extra.
        controller.start();
        send(dart, "showLiveNotification");
        assertEquals("Mia", shadowOf(application).getNextStartedService().getStringExtra("ownerName"));
    }
}
