// Stand-in for media3's FlacStreamMetadata (androidx.media3:media3-extractor): a FLAC stream's sample rate and length.
package androidx.media3.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
