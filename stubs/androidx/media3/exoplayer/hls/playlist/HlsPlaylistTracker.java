// Stand-in for media3's HlsPlaylistTracker (androidx.media3:media3-exoplayer-hls): only the tracker factory type.
package androidx.media3.exoplayer.hls.playlist;

public interface HlsPlaylistTracker {
    interface Factory {
    }
}
