// Stand-in for media3's FlacExtractor (androidx.media3:media3-decoder-flac): the extractor built from its flags.
package androidx.media3.decoder.flac;

import androidx.media3.extractor.Extractor;

public final class FlacExtractor implements Extractor {
    public final int flags;

    public FlacExtractor(int flags) {
        this.flags = flags;
    }
}
