/*
 * Calls several compat bridges and reads their effects back from the platform objects Robolectric
 * provides. These are notification channel creation and do-not-disturb bypass, the window cutout
 * mode, an insets animation, compat constants, ad-selection builder chaining, attribute mapping
 * and a back event factory.
 */
package app.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import adselection.AdSelectionCompat;

import android.adservices.adselection.PersistAdSelectionResultRequest;
import android.app.NotificationManager;
import android.content.Context;
import android.view.WindowManager;
import android.view.inspector.PropertyMapper;

import androidx.activity.b_2;

import app.Rec;
import app.attrs.AttributeMapper;

import com.ralledor.plugin.default_plugin.utils.NotificationUtils;
import com.zalvevio.permissionhandler.CompatHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import window.WindowInsetsCompat2;
import window.WindowLayoutCompat;

@RunWith(RobolectricTestRunner.class)
public class BridgesTest {
    @Test
    public void bridgesReachThePlatformObjects() {
        Context ctx = RuntimeEnvironment.getApplication();
        // Channel creation must register high_importance_channel, and the assertion below pins its
        // importance, vibration, light colour and description.
        NotificationUtils.createNotificationChannels(ctx);
        var channel = ctx.getSystemService(NotificationManager.class).getNotificationChannel("high_importance_channel");
        assertEquals("4 true -16776961 This channel is used for important notifications.", channel.getImportance()
                + " " + channel.shouldVibrate() + " " + channel.getLightColor() + " " + channel.getDescription());
        // The bypass is checked later through channel.canBypassDnd(), which must read true.
        CompatHelper.enableBypassDnd(channel);
        var params = new WindowManager.LayoutParams();
        WindowLayoutCompat.setCutoutModeShortEdges(params);
        var animation = WindowInsetsCompat2.createWindowInsetsAnimation(8, null, 300);
        // The insets animation keeps the type mask 8 and the 300 ms duration passed in; the
        // remaining four values are constants the compat helpers return.
        assertEquals(List.of(true, 1, 8, 300L, 4096L, 3, 0), List.of(channel.canBypassDnd(),
                params.layoutInDisplayCutoutMode, animation.getTypeMask(), animation.getDurationMillis(),
                CompatUtils.getPackageInfoFlags().getValue(), CompatUtils.getHourCycle24(),
                CompatUtils.getHourCycle11()));
        var builder = new PersistAdSelectionResultRequest.Builder();
        // Each AdSelectionCompat step must hand back the builder it was given, so the whole chain
        // ends on the same instance.
        assertSame(builder,
                AdSelectionCompat.withAdSelectionResult(AdSelectionCompat.withSeller(AdSelectionCompat.withAdSelectionId(builder))));
        List<Object> log = new ArrayList<>();
        AttributeMapper.mapTint(Rec.of(PropertyMapper.class, log));
        // mapTint must make exactly one mapObject call that names the tint property with this
        // resource id.
        assertEquals(List.of("mapObject", "tint", 2130903644), log);
        var back = b_2.j(1, 2f, 3f, 0.5f);
        // The four arguments must come back in order as swipe edge, touch x, touch y and progress.
        assertEquals("1 2.0 3.0 0.5",
                back.getSwipeEdge() + " " + back.getTouchX() + " " + back.getTouchY() + " " + back.getProgress());
    }
}
