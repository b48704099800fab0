// Stand-in for media3's Id3Decoder (androidx.media3:media3-extractor): only its frame filter.
package androidx.media3.extractor.metadata.id3;

public final class Id3Decoder {
    private Id3Decoder() {
    }

    /** Chooses the frames to decode by ID3 major version and the frame id's bytes. */
    public interface FramePredicate {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
