/*
 * Checks that ExoPlayerFactory, for variants 0 and 1 alike, builds a player whose media source
 * factory is the one the asset's b returns and whose track selector holds the given context.
 */
package app.player;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.media3.exoplayer.source.MediaSource;

import io.flutter.plugins.videoplayer.VideoAsset;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExoPlayerFactoryTest {
    @Test
    public void buildsAPlayerWithTheAssetsSourceFactory() {
        Context ctx = RuntimeEnvironment.getApplication();
        MediaSource.Factory sources = new MediaSource.Factory() {};
        VideoAsset asset = new VideoAsset() {
            // Returning one fixed factory lets the identity check below show that the player uses
            // the asset's factory and not one of its own.
            public MediaSource.Factory b(Context context) { return sources; }
        };
        for (int variant : new int[] {0, 1}) {
            var player = new ExoPlayerFactory(ctx, asset, variant).get();
            assertTrue(player.mediaSourceFactory == sources && player.trackSelector.context == ctx);
        }
    }
}
