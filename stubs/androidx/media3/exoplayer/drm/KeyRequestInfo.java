// Stand-in for media3's KeyRequestInfo (androidx.media3:media3-exoplayer): a value handed to DRM listeners as it is.
package androidx.media3.exoplayer.drm;

public final class KeyRequestInfo {
}
