// Stand-in for media3's LoadEventInfo (androidx.media3:media3-exoplayer): a value handed to listeners as it is.
package androidx.media3.exoplayer.source;

public final class LoadEventInfo {
}
