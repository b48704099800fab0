/*
 * All inputs are fixed in the constructor, so run works only from what was captured. Run first
 * sends one event describing the push, then switches fragments through TaskRunner 27. Because of
 * this order, Dart learns the page before the Flutter fragment appears.
 */
package app.media.player;

import androidx.fragment.app.FragmentManager;

import app.tasks.TaskRunner;

import com.example.mix_plugin.MixPlugin;

import java.util.HashMap;
import java.util.Map;

/**
 * MixPlugin's nativePush2Flutter on the UI thread: tells Dart which page to push, then shows the
 * Flutter fragment over the native one. The app uses kind 9 only.
 */
public final class Push2FlutterRunnable implements Runnable {
    public final String pageName;
    public final Map arguments;
    public final MixPlugin plugin;
    public final FragmentManager fragmentManager;
    public final int kind;

    public Push2FlutterRunnable(String pageName, Map arguments, MixPlugin plugin, FragmentManager fragmentManager, int kind) {
        this.pageName = pageName;
        this.arguments = arguments;
        this.plugin = plugin;
        this.fragmentManager = fragmentManager;
        this.kind = kind;
    }

    @Override
    public final void run() {
        HashMap<String, Object> event = new HashMap<>();
        // Dart tells events apart by op. arguments is put under args as given, null included.
        event.put("op", "nativePush2Flutter");
        event.put("pageName", pageName);
        event.put("args", arguments);
        // Dropped when Dart is not listening.
        if (plugin.getEventSink() != null) {
            plugin.getEventSink().success(event);
        }
        // Called directly rather than posted, so the fragment switch starts within this same run.
        new TaskRunner(27, plugin, fragmentManager).run();
    }
}
