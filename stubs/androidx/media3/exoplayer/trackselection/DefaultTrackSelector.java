// Stand-in for media3's DefaultTrackSelector (androidx.media3:media3-exoplayer): the track selector, built for a context.
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public final class DefaultTrackSelector {
    public final Context context;

    public DefaultTrackSelector(Context context) {
        this.context = context;
    }
}
