// Stand-in for Flutter's FlutterEngine (flutter embedding): no Dart VM; its messenger and its plug-ins.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;

public class FlutterEngine {
    public final DartExecutor dartExecutor = new DartExecutor();
    public final PluginRegistry plugins;

    /**
     * Registers no plug-ins of its own, whereas Flutter's FlutterEngine made from a Context
     * registers the generated plug-ins by default.
     */
    public FlutterEngine(Context context) {
        plugins = new PluginRegistry(
                new FlutterPlugin.FlutterPluginBinding(context.getApplicationContext(), dartExecutor));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }
}
