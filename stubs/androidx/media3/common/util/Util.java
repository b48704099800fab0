// Stand-in for media3's Util (androidx.media3:media3-common): the helpers called.
package androidx.media3.common.util;

import android.os.Build;

public final class Util {
    /** The device name. */
    public static final String a = Build.DEVICE;

    private Util() {
    }

    /** value, pinned to the range min..max. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
