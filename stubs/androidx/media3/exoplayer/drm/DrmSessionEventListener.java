// Stand-in for media3's DrmSessionEventListener (androidx.media3:media3-exoplayer): told of DRM session events, with the window and period they concern.
package androidx.media3.exoplayer.drm;

import androidx.media3.exoplayer.source.MediaSource;

public interface DrmSessionEventListener {
    /** The keys were loaded. */
    default void d0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, KeyRequestInfo keyRequestInfo) {
    }

    /** The session manager failed. */
    default void l0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    /** A session was acquired, in the given state. */
    default void g0(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }

    /** The window and period the events are about. */
    final class EventDispatcher {
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
