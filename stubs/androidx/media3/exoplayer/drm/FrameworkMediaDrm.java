// Stand-in for media3's FrameworkMediaDrm (androidx.media3:media3-exoplayer): DRM through the platform MediaDrm.
package androidx.media3.exoplayer.drm;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.UUID;

public final class FrameworkMediaDrm implements ExoMediaDrm {
    public final UUID uuid;
    public final MediaDrm mediaDrm;

    /** Opens the platform MediaDrm for the scheme; throws when the device does not support it. */
    public FrameworkMediaDrm(UUID uuid) throws UnsupportedSchemeException {
        this.uuid = uuid;
        this.mediaDrm = new MediaDrm(uuid);
    }
}
