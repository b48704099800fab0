// Stand-in for media3's MidiExtractor (androidx.media3:media3-decoder-midi): the extractor, constructed with no arguments.
package androidx.media3.decoder.midi;

import androidx.media3.extractor.Extractor;

public final class MidiExtractor implements Extractor {
    public MidiExtractor() {
    }
}
