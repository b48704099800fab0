// Stand-in for media3's AudioOutput (androidx.media3:media3-exoplayer): an audio output and the listener told of its state.
package androidx.media3.exoplayer.audio;

public interface AudioOutput {
    interface Listener {
        /** The output has been released. */
        default void e() {
        }

        default void d() {
        }

        default void b() {
        }

        default void c() {
        }
    }
}
