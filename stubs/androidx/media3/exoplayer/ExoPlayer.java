// Stand-in for media3's ExoPlayer (androidx.media3:media3-exoplayer): the player and its builder, which keep the parts they are built from.
package androidx.media3.exoplayer;

import android.content.Context;

import androidx.media3.common.Player;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.google.common.base.Supplier;

/**
 * ExoPlayer is an interface in media3, built as ExoPlayerImpl; this class only keeps what the
 * builder passes.
 */
public class ExoPlayer implements Player {
    public final Context context;
    public final DefaultTrackSelector trackSelector;
    public final MediaSource.Factory mediaSourceFactory;

    public ExoPlayer(Context context, DefaultTrackSelector trackSelector, MediaSource.Factory mediaSourceFactory) {
        this.context = context;
        this.trackSelector = trackSelector;
        this.mediaSourceFactory = mediaSourceFactory;
    }

    public static final class Builder {
        public final Context context;
        /** Supplies the track selector. */
        public Supplier<?> e;
        /** Supplies the media source factory. */
        public Supplier<?> d;
        /** Set once the player has been built; the builder is used up then. */
        public boolean y;

        public Builder(Context context) {
            this.context = context;
        }

        /** Builds the player (once). */
        public ExoPlayer a() {
            if (y) {
                throw new IllegalStateException("The player was built already");
            }
            y = true;
            return new ExoPlayer(context, (DefaultTrackSelector) e.get(), (MediaSource.Factory) d.get());
        }
    }
}
