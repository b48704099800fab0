/*
 * Builds two ZegoPlatformTextureView objects on a started MainActivity and disposes only the
 * first. It then checks that each wraps its own TextureView made with the activity, and that
 * getView still returns the same view after dispose. It also checks that init and dispose lines
 * naming the view's hashCode are logged, in order, under the ZegoExpressEngine tag.
 */
package im.zego.zego_express_engine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;
import android.view.View;

import com.re.novalive.android.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ZegoPlatformTextureViewTest {

    @Test
    public void eachInstanceKeepsOneTextureViewAndLogsItsHash() {
        TestApp app = TestApp.start();
        ZegoPlatformTextureView first = new ZegoPlatformTextureView(app.activity);
        ZegoPlatformTextureView second = new ZegoPlatformTextureView(app.activity);
        View view = first.getView();
        first.dispose();

        assertTrue(view instanceof TextureView);
        // assertSame demands the activity object itself as the view's context, not a wrapper
        // around it.
        assertSame(app.activity, view.getContext());
        assertSame(view, first.getView());
        assertNotSame(view, second.getView());
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZegoExpressEngine")) {
            logs.add(item.msg);
        }
        // The list must be exact: both init lines, then a dispose line only for the first view,
        // since the second is never disposed.
        assertEquals(Arrays.asList(
                "[ZegoPlatformTextureView] [init] textureView:" + view.hashCode(),
                "[ZegoPlatformTextureView] [init] textureView:" + second.getView().hashCode(),
                "[ZegoPlatformTextureView] [dispose] textureView:" + view.hashCode()), logs);
    }
}
