// Stand-in for androidx.core's NotificationManagerCompat (androidx.core:core): hands on to the platform NotificationManager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    public final Context context;

    private NotificationManagerCompat(Context context) {
        this.context = context;
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /** Whether the user lets this app post notifications. */
    public boolean areNotificationsEnabled() {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled();
    }
}
