// Stand-in for media3's FlagSet (androidx.media3:media3-common): the event flags of one round of listener events.
package androidx.media3.common;

public final class FlagSet {
    public final int[] flags;

    public FlagSet(int... flags) {
        this.flags = flags;
    }
}
