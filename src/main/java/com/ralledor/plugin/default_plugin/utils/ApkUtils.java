/*
 * Stateless. True only means an activity was started, not that the user went on to send the text.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares text straight to one app.
 */
public class ApkUtils {

    /**
     * True when the app of the given package took the text; false when it is not installed,
     * nothing in it takes plain text, or starting it failed.
     */
    public static boolean shareTextToApp(Activity activity, String packageName, String text) {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            // Limiting resolution to one package means no chooser is shown and no other app can
            // receive the text.
            intent.setPackage(packageName);
            // A missing app or no text/plain handler turns into false here, before startActivity
            // is attempted. The catch covers failures during the start itself.
            if (intent.resolveActivity(activity.getPackageManager()) == null) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
