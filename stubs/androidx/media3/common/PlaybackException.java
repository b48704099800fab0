// Stand-in for media3's PlaybackException (androidx.media3:media3-common): a playback error handed to analytics listeners.
package androidx.media3.common;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
