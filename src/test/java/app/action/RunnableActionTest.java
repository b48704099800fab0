/*
 * Checks RunnableAction kinds by their side effects: static call counters, the activity finishing
 * with the process recorded as killed, and a thrown FirebaseCrashlyticsTestCrash.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Process;

import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;

import java.util.List;

import org.chromium.base.task.PostTask;
import org.chromium.net.impl.CronetLibraryLoader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class RunnableActionTest {
    @Test
    public void kindsRunTheirTasks() {
        var activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The static counters are read first, so the test holds whatever earlier tests in the same
        // process added.
        List<Integer> before = List.of(PostTask.aCalls, PostTask.bCalls, CronetLibraryLoader.aCalls);
        // Kind 0 runs last because it finishes activities and kills the process. ShadowProcess
        // only records the kill, so the test goes on.
        for (int kind : new int[] {2, 3, 4, 5, 6, 0}) new RunnableAction(kind).run();
        // Each counter must rise by exactly one across kinds 2 to 6 together. Which kind raises
        // which counter is not checked.
        assertEquals(List.of(before.get(0) + 1, before.get(1) + 1, before.get(2) + 1),
                List.of(PostTask.aCalls, PostTask.bCalls, CronetLibraryLoader.aCalls));
        assertTrue(activity.isFinishing() && ShadowProcess.wasKilled(Process.myPid()));
        // Kind 1 is run alone, outside the loop, because it throws.
        assertThrows(FirebaseCrashlyticsTestCrash.class, () -> new RunnableAction(1).run());
    }
}
