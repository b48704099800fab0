// Stand-in for ExoPlayer 2's FlacStreamMetadata (com.google.android.exoplayer2:exoplayer-extractor): a FLAC stream's sample rate and length.
package com.google.android.exoplayer2.extractor;

public final class FlacStreamMetadata {
    public final int sampleRate;
    public final long totalSamples;

    public FlacStreamMetadata(int sampleRate, long totalSamples) {
        this.sampleRate = sampleRate;
        this.totalSamples = totalSamples;
    }
}
