// Stand-in for media3's DecoderReuseEvaluation (androidx.media3:media3-exoplayer): a value handed to listeners as it is.
package androidx.media3.exoplayer;

public final class DecoderReuseEvaluation {
}
