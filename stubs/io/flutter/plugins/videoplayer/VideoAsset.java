// Stand-in for video_player's VideoAsset: a video source, which gives the media-source factory that plays it.
package io.flutter.plugins.videoplayer;

import android.content.Context;

import androidx.media3.exoplayer.source.MediaSource;

public abstract class VideoAsset {
    /** The factory of the media sources that play this asset. */
    public abstract MediaSource.Factory b(Context context);
}
