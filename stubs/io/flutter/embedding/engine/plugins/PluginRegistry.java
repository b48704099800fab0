// Stand-in for Flutter's engine plug-in registry (flutter embedding): attaches plug-ins to the engine and the activity.
package io.flutter.embedding.engine.plugins;

import android.app.Activity;

import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;

import java.util.ArrayList;
import java.util.List;

public final class PluginRegistry {
    public final FlutterPlugin.FlutterPluginBinding binding;
    public final List<FlutterPlugin> plugins = new ArrayList<>();
    // null while no activity is attached.
    public ActivityPluginBinding activityBinding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    /** Attaches plugin to the engine, and to the activity when one is attached. */
    public void add(FlutterPlugin plugin) {
        // Flutter skips, with a warning, a plug-in whose class is already registered; here it is
        // attached again.
        plugins.add(plugin);
        plugin.onAttachedToEngine(binding);
        if (activityBinding != null && plugin instanceof ActivityAware) {
            ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
        }
    }

    public void attachToActivity(Activity activity) {
        activityBinding = new ActivityPluginBinding(activity);
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onAttachedToActivity(activityBinding);
            }
        }
    }

    public void detachFromActivity() {
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            if (plugin instanceof ActivityAware) {
                ((ActivityAware) plugin).onDetachedFromActivity();
            }
        }
        activityBinding = null;
    }

    /** Detaches every plug-in from the engine. */
    public void removeAll() {
        // Flutter also detaches ActivityAware plug-ins from an attached activity first; here they
        // are not.
        for (FlutterPlugin plugin : new ArrayList<>(plugins)) {
            plugin.onDetachedFromEngine(binding);
        }
        plugins.clear();
    }
}
