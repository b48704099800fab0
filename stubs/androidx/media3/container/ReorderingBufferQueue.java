// Stand-in for media3's ReorderingBufferQueue (androidx.media3:media3-container): only the consumer its buffers are output to.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingBufferQueue {
    private ReorderingBufferQueue() {
    }

    /** Takes each buffer in presentation order. */
    public interface OutputConsumer {
        void f(long presentationTimeUs, ParsableByteArray buffer);
    }
}
