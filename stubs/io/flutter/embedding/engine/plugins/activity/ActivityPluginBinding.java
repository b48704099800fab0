// Stand-in for Flutter's ActivityPluginBinding (flutter embedding): the activity, and the plug-ins' result listeners.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;
import android.content.Intent;

import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivityPluginBinding {
    public final Activity activity;
    public final List<PluginRegistry.RequestPermissionsResultListener> permissionsResultListeners =
            new CopyOnWriteArrayList<>();
    public final List<PluginRegistry.ActivityResultListener> activityResultListeners = new CopyOnWriteArrayList<>();

    public ActivityPluginBinding(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }

    // Adds a permission-result listener.
    public void f(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.add(listener);
    }

    // Removes a permission-result listener.
    public void e(PluginRegistry.RequestPermissionsResultListener listener) {
        permissionsResultListeners.remove(listener);
    }

    // Adds an activity-result listener.
    public void d(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.add(listener);
    }

    // Removes an activity-result listener.
    public void b(PluginRegistry.ActivityResultListener listener) {
        activityResultListeners.remove(listener);
    }

    /** Hands the result to the listeners in order until one claims it; true when one did. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Flutter calls every listener and returns true if any claimed the result; this stub stops
        // at the first claim.
        for (PluginRegistry.ActivityResultListener listener : activityResultListeners) {
            if (listener.onActivityResult(requestCode, resultCode, data)) {
                return true;
            }
        }
        return false;
    }

    /** Hands the result to the listeners in order until one claims it; true when one did. */
    public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Flutter likewise calls every listener; here later ones miss a claimed result.
        for (PluginRegistry.RequestPermissionsResultListener listener : permissionsResultListeners) {
            if (listener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                return true;
            }
        }
        return false;
    }
}
