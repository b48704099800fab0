// Stand-in for media3's Player (androidx.media3:media3-common): the player type analytics events are reported for.
package androidx.media3.common;

public interface Player {
}
