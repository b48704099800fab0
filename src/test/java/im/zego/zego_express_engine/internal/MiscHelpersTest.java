/*
 * Pins the exact outputs of four MiscHelpers routines under Robolectric, so that ShadowLog can
 * capture the Android log line one of them writes.
 */
package im.zego.zego_express_engine.internal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Result;
import kotlin.ResultKt;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MiscHelpersTest {
    @Test
    public void joinPutDeliverAndLog() throws Exception {
        // An empty list must give the empty string.
        assertEquals(List.of("a b", ""), List.of(MiscHelpers.joinWithSpaces(List.of("a", "b")),
                MiscHelpers.joinWithSpaces(List.of())));
        var map = new HashMap<>();
        MiscHelpers.putEntries(3, map, "code", "message", "ok");
        // The number given first ends up under the first key name, and the last string under the
        // second.
        assertEquals(Map.of("code", 3, "message", "ok"), map);
        List<Object> delivered = new ArrayList<>();
        MiscHelpers.deliverFailure((Result.Failure) ResultKt.createFailure(new Exception("x")), delivered::add);
        // Result.Failure prints as Failure(exception), so the consumer must receive the Failure
        // itself, not its exception.
        assertEquals("[Failure(java.lang.Exception: x)]", delivered.toString());
        var message = new StringBuilder("link: ");
        MiscHelpers.appendAndLogError(new JSONException("bad"), message);
        assertEquals("link: bad", message.toString());
        assertEquals("link: bad", ShadowLog.getLogsForTag("BranchSDK").get(0).msg);
    }
}
