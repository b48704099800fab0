// Stand-in for ExoPlayer 2's BinarySearchSeeker (com.google.android.exoplayer2:exoplayer-extractor): only its time converter.
package com.google.android.exoplayer2.extractor;

public final class BinarySearchSeeker {
    private BinarySearchSeeker() {
    }

    /** Turns a seek time into the value the stream is searched by. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
