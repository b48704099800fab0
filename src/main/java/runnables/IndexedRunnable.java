/*
 * Makes the same single write as MixPluginCallback, setting currentIsFlutter to true. It is
 * packaged as a Runnable so the commit of TaskRunner 27's transaction can run it.
 */
package runnables;

import com.example.mix_plugin.MixPlugin;

/**
 * Runs on commit of the transaction that shows the Flutter fragment over the native one
 * (TaskRunner 27): Flutter is on top from then on. The app uses index 0 only.
 */
public final class IndexedRunnable implements Runnable {
    public final MixPlugin plugin;
    public final int index;

    public IndexedRunnable(MixPlugin plugin, int index) {
        this.plugin = plugin;
        this.index = index;
    }

    @Override
    public final void run() {
        plugin.currentIsFlutter = true;
    }
}
