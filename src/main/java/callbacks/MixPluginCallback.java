/*
 * Wraps the single write to plugin.currentIsFlutter in a Runnable. The flag then changes only when
 * the caller runs it after the commit, not when the transaction is built.
 */
package callbacks;

import com.example.mix_plugin.MixPlugin;

/**
 * Runs on commit of the transaction that shows the Flutter fragment again (TaskRunnable 15):
 * Flutter is on top from then on. The app uses kind 2 only.
 */
public final class MixPluginCallback implements Runnable {
    public final MixPlugin plugin;
    public final int kind;

    public MixPluginCallback(MixPlugin plugin, int kind) {
        this.plugin = plugin;
        this.kind = kind;
    }

    @Override
    public final void run() {
        plugin.currentIsFlutter = true;
    }
}
