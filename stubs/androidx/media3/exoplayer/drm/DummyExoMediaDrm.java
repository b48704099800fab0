// Stand-in for media3's DummyExoMediaDrm (androidx.media3:media3-exoplayer): the DRM access used when no real one can be had.
package androidx.media3.exoplayer.drm;

public final class DummyExoMediaDrm implements ExoMediaDrm {
}
