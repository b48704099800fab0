/*
 * activity must be set before setBadgeNumber is called, or the first line throws
 * NullPointerException. The count is broadcast with extras naming the package and its launcher
 * activity's class.
 */
package com.ralledor.plugin.default_plugin.badge;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

/**
 * Shows a count on the app's launcher icon through the launcher badge broadcast.
 */
public class BadgeNumberManager {
    public Activity activity;

    public void setBadgeNumber(int number) {
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        // A package with no launch intent, or a launch intent without a component, still
        // broadcasts, with a null class name.
        ComponentName component = launch != null ? launch.getComponent() : null;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", number);
        intent.putExtra("badge_count_package_name", activity.getPackageName());
        intent.putExtra("badge_count_class_name", component != null ? component.getClassName() : null);
        activity.sendBroadcast(intent);
    }
}
