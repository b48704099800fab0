// Stand-in for androidx.core's ContextCompat (androidx.core:core): static helpers that hand on to the Context calls they stand for.
package androidx.core.content;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.concurrent.Executor;

public final class ContextCompat {
    private ContextCompat() {
    }

    /** The permission state of this app: PERMISSION_GRANTED or PERMISSION_DENIED. */
    public static int checkSelfPermission(Context context, String permission) {
        // Below API 33 the library decides POST_NOTIFICATIONS by whether notifications are
        // enabled; here the platform decides.
        return context.checkSelfPermission(permission);
    }

    /** Starts a service that must call startForeground; before API 26 a plain start. */
    public static void startForegroundService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /** The executor that runs tasks on the context's main thread. */
    public static Executor getMainExecutor(Context context) {
        return context.getMainExecutor();
    }
}
