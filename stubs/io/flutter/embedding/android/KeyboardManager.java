// Stand-in for Flutter's KeyboardManager (flutter embedding): only the key-event-handled callback is named.
package io.flutter.embedding.android;

public class KeyboardManager {
    public interface Responder {
        interface OnKeyEventHandledCallback {
            void onKeyEventHandled(boolean handled);
        }
    }
}
