// Stand-in for ExoPlayer 2's Util (com.google.android.exoplayer2:exoplayer-common): the helper called.
package com.google.android.exoplayer2.util;

public final class Util {
    private Util() {
    }

    /** value, pinned to the range min..max. */
    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
