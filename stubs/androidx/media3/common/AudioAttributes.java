// Stand-in for media3's AudioAttributes (androidx.media3:media3-common): a value handed to analytics listeners as it is.
package androidx.media3.common;

public final class AudioAttributes {
}
