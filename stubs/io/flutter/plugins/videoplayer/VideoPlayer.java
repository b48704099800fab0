// Stand-in for video_player's VideoPlayer: the hooks it is built with (where its ExoPlayer comes from, who hears of its disposal).
package io.flutter.plugins.videoplayer;

import androidx.media3.exoplayer.ExoPlayer;

public class VideoPlayer {
    /** Builds the ExoPlayer a video player plays through. */
    public interface ExoPlayerProvider {
        ExoPlayer get();
    }

    /** Told when a video player is disposed. */
    public interface DisposeHandler {
    }
}
