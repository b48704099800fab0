// Stand-in for media3's audio-output task (androidx.media3:media3-exoplayer, shrunk name p_2): kind 1 tells the output's listeners that it was released.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.util.ListenerSet;

public final class p_2 implements Runnable {
    public final int kind;
    public final Object target;

    public p_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        ListenerSet<AudioOutput.Listener> listeners = (ListenerSet<AudioOutput.Listener>) target;
        listeners.sendEvent(-1, AudioOutput.Listener::e);
    }
}
