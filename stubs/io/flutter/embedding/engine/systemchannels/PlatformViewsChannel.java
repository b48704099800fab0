// Stand-in for Flutter's PlatformViewsChannel (flutter embedding): the buffer-resized callback and its size.
package io.flutter.embedding.engine.systemchannels;

public class PlatformViewsChannel {
    public interface PlatformViewBufferResized {
        void a(PlatformViewBufferSize bufferSize);
    }

    public static class PlatformViewBufferSize {
        public final int a; // width
        public final int b; // height

        public PlatformViewBufferSize(int width, int height) {
            this.a = width;
            this.b = height;
        }
    }
}
