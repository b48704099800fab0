// Stand-in for ExoPlayer 2's DrmSessionEventListener (com.google.android.exoplayer2:exoplayer-core): told of DRM session events, with the window and period they concern.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface DrmSessionEventListener {
    /** The session manager failed. */
    default void b(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, Exception error) {
    }

    /** A session was acquired, in the given state. */
    default void g(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, int state) {
    }

    /** The window and period the events are about. */
    final class EventDispatcher {
        /**
         * Holds no listeners here; the library's dispatcher keeps listeners and calls each one for
         * every event.
         */
        public final int a;
        public final MediaSource.MediaPeriodId b;

        public EventDispatcher(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
            this.a = windowIndex;
            this.b = mediaPeriodId;
        }
    }
}
