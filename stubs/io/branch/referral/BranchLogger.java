// Stand-in for the Branch SDK's BranchLogger: writes the SDK's warnings to the log.
package io.branch.referral;

import android.util.Log;

public final class BranchLogger {
    /**
     * Always writes the warning, whereas the Branch SDK's BranchLogger writes only while its
     * logging is enabled.
     */
    public static void w(String message) {
        Log.w("BranchSDK", message);
    }
}
