// Stand-in for media3's CeaUtil (androidx.media3:media3-extractor): hands caption data to the caption tracks.
package androidx.media3.extractor;

import androidx.media3.common.util.ParsableByteArray;

import java.util.Arrays;

public final class CeaUtil {
    private CeaUtil() {
    }

    /**
     * Consumes the unread bytes of buffer as one caption sample at presentationTimeUs, written to
     * every output. (Parsing the SEI messages inside is the library's hidden internals.)
     */
    public static void a(long presentationTimeUs, ParsableByteArray buffer, TrackOutput[] outputs) {
        // media3 writes only caption data parsed from the SEI messages, not raw bytes.
        byte[] sample = Arrays.copyOfRange(buffer.data, buffer.position, buffer.limit);
        buffer.position = buffer.limit;
        for (TrackOutput output : outputs) {
            output.timesUs.add(presentationTimeUs);
            output.samples.add(sample);
        }
    }
}
