// Stand-in for media3's MediaSource (androidx.media3:media3-exoplayer): the source type, its factory type and its period id.
package androidx.media3.exoplayer.source;

public interface MediaSource {
    /** Makes the media sources a player plays. */
    interface Factory {
    }

    /** Names a period of a source; passed to listeners as it is. */
    final class MediaPeriodId {
    }
}
