// Stand-in for ExoPlayer 2's MediaSource (com.google.android.exoplayer2:exoplayer-core): only its period id.
package com.google.android.exoplayer2.source;

/**
 * MediaPeriodId is empty here, so two ids match only as the same object, unlike the library's.
 */
public interface MediaSource {
    /** Names a period of a source; passed to listeners as it is. */
    final class MediaPeriodId {
    }
}
