// Stand-in for media3's ExoMediaDrm (androidx.media3:media3-exoplayer): a DRM scheme's access, and its provider.
package androidx.media3.exoplayer.drm;

import java.util.UUID;

public interface ExoMediaDrm {
    /** Gives the DRM access for a scheme uuid. */
    interface Provider {
        ExoMediaDrm f(UUID uuid);
    }
}
