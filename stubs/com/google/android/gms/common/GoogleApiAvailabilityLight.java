// Stand-in for Play services basement (play-services-basement): whether Google Play services are on the device.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class GoogleApiAvailabilityLight {
    /** The lowest Play services version this client library works with. */
    public static final int GOOGLE_PLAY_SERVICES_VERSION_CODE = 12451000;

    /** 0 (success) when the Play services package is installed, enabled and at least minVersion; else 1, 3 or 2. */
    public int isGooglePlayServicesAvailable(Context context, int minVersion) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return 1; // SERVICE_MISSING
        }
        // No signature check here; the library also answers SERVICE_INVALID when the package is
        // not signed by Google.
        if (info.applicationInfo != null && !info.applicationInfo.enabled) {
            return 3; // SERVICE_DISABLED
        }
        if (info.getLongVersionCode() < minVersion) {
            return 2; // SERVICE_VERSION_UPDATE_REQUIRED
        }
        return 0; // SUCCESS
    }
}
