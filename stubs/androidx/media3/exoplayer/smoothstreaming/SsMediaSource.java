// Stand-in for media3's SsMediaSource (androidx.media3:media3-exoplayer-smoothstreaming): a SmoothStreaming source that loads its manifest.
package androidx.media3.exoplayer.smoothstreaming;

public final class SsMediaSource {
    /** A static value; reading it initialises the class. */
    public static int a0;

    /** The manifest loads started. (The load itself is the library's hidden internals.) */
    public int manifestLoads;

    /** Starts loading the manifest. */
    public void n0() {
        manifestLoads++;
    }
}
