// Stand-in for androidx.core's ActivityCompat (androidx.core:core): static helpers that hand on to the Activity calls they stand for.
package androidx.core.app;

import android.app.Activity;

public final class ActivityCompat {
    private ActivityCompat() {
    }

    /** Asks the user for the permissions; the answer arrives in onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // No check for null or empty permission names, which the library rejects with
        // IllegalArgumentException.
        activity.requestPermissions(permissions, requestCode);
    }

    /** The posted recreate task: recreates the activity unless it is finishing by then. */
    public static void a(Activity activity) {
        if (!activity.isFinishing()) {
            activity.recreate();
        }
    }
}
