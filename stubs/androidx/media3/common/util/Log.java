// Stand-in for media3's Log (androidx.media3:media3-common): hands messages on to android.util.Log.
package androidx.media3.common.util;

public final class Log {
    private Log() {
    }

    /** Logs an error. */
    public static void c(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
