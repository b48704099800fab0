/*
 * Static helpers that wrap newer platform APIs. They provide package query flag objects, a typed
 * serializable intent extra, ICU hour-cycle values as ints, and casting and registration of back
 * callbacks.
 */
package app.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.icu.text.DateFormat;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.c;

import com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter;

import java.io.Serializable;

public abstract class CompatUtils {
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        // Asks for the package's permission info; the flags object wraps the long bit mask.
        return PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS);
    }

    public static PackageManager.ResolveInfoFlags getResolveInfoFlags() {
        // 0L requests no extra resolve-info flags.
        return PackageManager.ResolveInfoFlags.of(0L);
    }

    public static OnBackInvokedCallback toBackCallback(Object callback) {
        // Only a cast: an object that does not implement OnBackInvokedCallback throws
        // ClassCastException.
        return (OnBackInvokedCallback) callback;
    }

    public static Serializable getForegroundServiceParameter(Intent intent) {
        // The typed overload returns null unless the extra exists and is an instance of the given
        // class.
        return intent.getSerializableExtra(
                        "com.dexterous.flutterlocalnotifications.ForegroundServiceStartParameter",
                        ForegroundServiceStartParameter.class);
    }

    public static int getHourCycle24() {
        // The returned int is the enum constant's position, not an hour number, so it must be
        // compared with the results of these four methods.
        return DateFormat.HourCycle.HOUR_CYCLE_24.ordinal();
    }

    public static int getHourCycle23() {
        return DateFormat.HourCycle.HOUR_CYCLE_23.ordinal();
    }

    public static int getHourCycle11() {
        return DateFormat.HourCycle.HOUR_CYCLE_11.ordinal();
    }

    public static int getHourCycle12() {
        return DateFormat.HourCycle.HOUR_CYCLE_12.ordinal();
    }

    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, c callback) {
        // Overlay priority
        dispatcher.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
    }
}
