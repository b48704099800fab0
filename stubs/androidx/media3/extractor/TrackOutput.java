// Stand-in for media3's TrackOutput (androidx.media3:media3-extractor): keeps the samples written to a track.
package androidx.media3.extractor;

import java.util.ArrayList;
import java.util.List;

public final class TrackOutput {
    public final List<Long> timesUs = new ArrayList<>();
    public final List<byte[]> samples = new ArrayList<>();
}
