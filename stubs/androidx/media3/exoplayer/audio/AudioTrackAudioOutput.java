// Stand-in for media3's AudioTrackAudioOutput (androidx.media3:media3-exoplayer): the shared state of its background AudioTrack releases.
package androidx.media3.exoplayer.audio;

import java.util.concurrent.ExecutorService;

public final class AudioTrackAudioOutput {
    /** Guards t and s. */
    public static final Object r_2 = new Object();
    /** The executor that releases audio tracks; null while no release is pending. */
    public static ExecutorService s;
    /** The number of releases pending. */
    public static int t;

    private AudioTrackAudioOutput() {
    }
}
