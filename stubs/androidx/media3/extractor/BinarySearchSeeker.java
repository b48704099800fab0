// Stand-in for media3's BinarySearchSeeker (androidx.media3:media3-extractor): only its time converter.
package androidx.media3.extractor;

public final class BinarySearchSeeker {
    private BinarySearchSeeker() {
    }

    /** Turns a seek time into the value the stream is searched by. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
