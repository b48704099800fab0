// Stand-in for media3's UnsupportedDrmException (androidx.media3:media3-exoplayer): a DRM scheme could not be used.
package androidx.media3.exoplayer.drm;

public final class UnsupportedDrmException extends Exception {
    public UnsupportedDrmException(Exception cause) {
        super(cause);
    }
}
