/*
 * Builds k_2, c, i_2 and j_2 objects with number arguments and runs them against a real
 * ComponentActivity, a ComponentDialog and one shared log. Rec proxies write into the same log, so
 * the final list fixes both the order and the arguments of every callback. The activity is
 * destroyed partway through, and later checks rely on that.
 */
package androidx.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.activity.result.contract.ActivityResultContract.SynchronousResult;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;

import app.Rec;

import com.tencent.lucky.external_plugin.VapManager;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLambdasTest {
    @Test
    public void lambdasRunOnTheActivityAndTheDialog() {
        List<Object> log = new ArrayList<>();
        var controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        var activity = controller.get();
        var dialog = new ComponentDialog(activity);
        dialog.show();
        var input = new k_2(0, dialog).invoke();
        var back = (OnBackPressedDispatcher) new k_2(1, dialog).invoke();
        // The following assertion expects the dialog to be no longer showing after this fallback
        // runs.
        back.fallbackOnBackPressed.run();
        assertTrue(!dialog.isShowing() && dialog.navigationEventDispatcher.inputs.contains(input)
                && new k_2(2, back).invoke() != null);
        new c(activity, 0).run();
        new c(new ComponentActivity() {
            public void invalidateOptionsMenu() { log.add("menu"); }
        }, 1).run();
        // Filling the store first means an empty store after destroy shows it was cleared, not
        // just never used.
        activity.viewModelStore.map.put("model", 1);
        controller.pause().stop().destroy();
        assertTrue(activity.isFinishing() && activity.viewModelStore.map.isEmpty());
        var drawn = new ComponentActivity.ReportFullyDrawnExecutorImpl();
        drawn.b = () -> log.add("drawn");
        // ArrayList.add always returns true, so this lambda always returns Unit.INSTANCE.
        var reporter = new FullyDrawnReporter(() -> log.add("reported") ? Unit.INSTANCE : null);
        // Two rounds, yet the expected log holds drawn and reported once each, so the second round
        // must add nothing.
        for (int i = 0; i < 2; i++) {
            new i_2(0, drawn).run();
            new i_2(2, reporter).run();
        }

        var registry = new ComponentActivity$activityResultRegistry$1();
        var period = new MediaSource.MediaPeriodId();
        var vap = new VapManager();
        // The sink records calls, so what j_2 sends to vap's sink appears in the log as the method
        // name followed by its arguments.
        vap.a = Rec.of(EventChannel.EventSink.class, log);
        new j_2(registry, 7, new SynchronousResult<>("ok"), 0).run();
        new j_2(new DrmSessionEventListener.EventDispatcher(4, period), 3,
                Rec.of(DrmSessionEventListener.class, log), 2).run();
        new j_2(9, "failed", vap).run();
        // menu comes from c with 1, and drawn and reported from the loop. Next are g0 with 4,
        // period and 3 from the recorded DrmSessionEventListener. Last are error with "9",
        // "failed" and null from the recorded event sink.
        assertEquals(Arrays.asList("menu", "drawn", "reported", "g0", 4, period, 3, "error", "9", "failed", null), log);
        // The SynchronousResult's value must be stored under request code 7.
        assertEquals("ok", registry.pendingResults.get(7));
    }
}
