// Stand-in for media3's BundledChunkExtractor (androidx.media3:media3-exoplayer): only the merger of a sample format with the manifest's.
package androidx.media3.exoplayer.source.chunk;

import androidx.media3.common.Format;

public final class BundledChunkExtractor {
    private BundledChunkExtractor() {
    }

    /** Merges a sample format with the manifest's format (null when there is none). */
    public interface ManifestFormatMerger {
        Format c(Format sampleFormat, Format manifestFormat);
    }
}
