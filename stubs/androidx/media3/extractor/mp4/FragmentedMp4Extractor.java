// Stand-in for media3's FragmentedMp4Extractor (androidx.media3:media3-extractor): holds its caption track outputs.
package androidx.media3.extractor.mp4;

import androidx.media3.extractor.Extractor;
import androidx.media3.extractor.TrackOutput;

public final class FragmentedMp4Extractor implements Extractor {
    /** The outputs of the CEA caption tracks. */
    public TrackOutput[] L = new TrackOutput[0];
}
