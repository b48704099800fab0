// Stand-in for photo_manager's LogUtils: logs an error.
package com.fluttercandies.photo_manager.util;

import android.util.Log;

public final class LogUtils {
    public static void error(Object message) {
        Log.e("PhotoManager", String.valueOf(message));
    }
}
