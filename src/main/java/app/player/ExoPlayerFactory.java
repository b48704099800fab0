/*
 * Supplies a new ExoPlayer on each get call, built from the stored context and video asset. A
 * DefaultTrackSelector and the asset's media source factory are wrapped and set on an
 * ExoPlayer.Builder before it builds. Variant 0 and every other value run identical steps.
 */
package app.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.base.Preconditions;

import io.flutter.plugins.videoplayer.VideoAsset;
import io.flutter.plugins.videoplayer.VideoPlayer;

public final class ExoPlayerFactory implements VideoPlayer.ExoPlayerProvider {
  public final Context context;
  public final VideoAsset asset;
  public final int variant;

  public ExoPlayerFactory(Context context, VideoAsset asset, int variant) {
    this.variant = variant;
    this.context = context;
    this.asset = asset;
  }

  @Override
  public ExoPlayer get() {
    switch (variant) {
      default:

        var trackSelector = new DefaultTrackSelector(context);

        ExoPlayer.Builder builder = new ExoPlayer.Builder(context);
        // Each field write is preceded by a check that the builder's y flag is false.
        // Preconditions.checkState throws IllegalStateException otherwise, so these writes fail on
        // a builder whose y flag is set.
        Preconditions.checkState(!builder.y);
        builder.e = new androidx.media3.exoplayer.a_2(0, trackSelector);
        // The asset supplies the media source factory for this context, and it is asked once for
        // each player built.
        MediaSource.Factory mediaSourceFactory = asset.b(context);
        Preconditions.checkState(!builder.y);
        builder.d = new androidx.media3.exoplayer.a_2(1, mediaSourceFactory);
        return builder.a();
        
      case 0:
        var trackSelector2 = new DefaultTrackSelector(context);

        ExoPlayer.Builder builder2 = new ExoPlayer.Builder(context);
        Preconditions.checkState(!builder2.y);
        builder2.e = new androidx.media3.exoplayer.a_2(0, trackSelector2);
        MediaSource.Factory mediaSourceFactory2 = asset.b(context);
        Preconditions.checkState(!builder2.y);
        builder2.d = new androidx.media3.exoplayer.a_2(1, mediaSourceFactory2);
        return builder2.a();
    }
  }
}
