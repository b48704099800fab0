// Stand-in for media3's DecoderCounters (androidx.media3:media3-exoplayer): a value handed to listeners as it is.
package androidx.media3.exoplayer;

public final class DecoderCounters {
}
