/*
 * One Runnable class for several MixPlugin steps, chosen by kind when run is called rather than at
 * construction. Kind 1 sends an event to Dart. Kind 3 changes plugin state. Any other kind matches
 * no case and does nothing.
 */
package callbacks;

import com.example.mix_plugin.MixPlugin;

import java.util.HashMap;

/**
 * MixPlugin's small tasks, chosen by kind: 1 tells Dart that native popped to Flutter with no
 * arguments, 3 marks native as on top once flutterPop2Native's transaction is committed.
 */
public final class PluginTask implements Runnable {
    public final MixPlugin plugin;
    public final int kind;

    public PluginTask(MixPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A null eventSink drops the event, as TaskRunner 25 does.
                HashMap<String, Object> event = new HashMap<>();
                event.put("op", "nativePop2Flutter");
                if (plugin.getEventSink() != null) {
                    plugin.getEventSink().success(event);
                }
                break;
            }
            case 3:
                plugin.currentIsFlutter = false;
                break;
        }
    }
}
