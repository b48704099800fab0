// Stand-in for androidx.activity's activity result registry of ComponentActivity (activity): results by request code.
package androidx.activity;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import java.util.HashMap;
import java.util.Map;

public final class ComponentActivity$activityResultRegistry$1 {
    // Results that arrived with no launcher registered for their request code.
    public final Map<Integer, Object> pendingResults = new HashMap<>();

    // Shrunk dispatchResult(requestCode, result).
    public void a(int requestCode, Object result) {
        pendingResults.put(requestCode, result);
    }

    // Shrunk dispatchResult(requestCode, resultCode, data).
    public void b(int requestCode, int resultCode, Intent data) {
        // Stores every result, even for request codes with no launcher; the library drops those
        // and returns false.
        pendingResults.put(requestCode, new ActivityResult(resultCode, data));
    }
}
