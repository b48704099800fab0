// Stand-in for media3's AudioRendererEventListener (androidx.media3:media3-exoplayer): told of audio renderer events, through its dispatcher.
package androidx.media3.exoplayer.audio;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface AudioRendererEventListener {
    /** The audio input format changed. */
    default void v(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /** Silence skipping was turned on or off. */
    default void p(boolean skipSilenceEnabled) {
    }

    /** Holds the listener the renderer's events go to. */
    final class EventDispatcher {
        public final AudioRendererEventListener b;

        public EventDispatcher(AudioRendererEventListener listener) {
            this.b = listener;
        }
    }
}
