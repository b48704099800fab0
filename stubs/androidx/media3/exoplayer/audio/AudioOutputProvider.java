// Stand-in for media3's AudioOutputProvider (androidx.media3:media3-exoplayer): a provider of audio outputs and the listener told of its changes.
package androidx.media3.exoplayer.audio;

public interface AudioOutputProvider {
    interface Listener {
        void a();
    }
}
