// Stand-in for media3's DrmSessionManager (androidx.media3:media3-exoplayer): only the reference to a session, which is released.
package androidx.media3.exoplayer.drm;

public interface DrmSessionManager {
    interface DrmSessionReference {
        void release();
    }
}
