// Stand-in for media3's VideoRendererEventListener (androidx.media3:media3-exoplayer): told of video renderer events, through its dispatcher.
package androidx.media3.exoplayer.video;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;

public interface VideoRendererEventListener {
    /** The video input format changed. */
    default void q(Format format, DecoderReuseEvaluation decoderReuseEvaluation) {
    }

    /** Holds the listener the renderer's events go to. */
    final class EventDispatcher {
        public final VideoRendererEventListener b;

        public EventDispatcher(VideoRendererEventListener listener) {
            this.b = listener;
        }
    }
}
