// Stand-in for Flutter's KeyEventChannel (flutter embedding): only its response-handler type is named.
package io.flutter.embedding.engine.systemchannels;

public class KeyEventChannel {
    /**
     * Flutter's declares onFrameworkResponse; this one declares nothing.
     */
    public interface EventResponseHandler {
    }
}
