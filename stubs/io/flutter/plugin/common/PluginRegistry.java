// Stand-in for Flutter's PluginRegistry listener interfaces (flutter embedding): activity and permission results.
package io.flutter.plugin.common;

import android.content.Intent;

public interface PluginRegistry {
    /** Returns true when the listener claims the result. */
    interface ActivityResultListener {
        boolean onActivityResult(int requestCode, int resultCode, Intent data);
    }

    /** Returns true when the listener claims the result. */
    interface RequestPermissionsResultListener {
        boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }
}
