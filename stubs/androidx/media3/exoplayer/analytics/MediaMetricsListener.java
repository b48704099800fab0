// Stand-in for media3's MediaMetricsListener (androidx.media3:media3-exoplayer): reports playback metrics to its platform PlaybackSession.
package androidx.media3.exoplayer.analytics;

import android.media.metrics.PlaybackSession;

public final class MediaMetricsListener {
    public final PlaybackSession d;

    public MediaMetricsListener(PlaybackSession session) {
        this.d = session;
    }
}
