// Stand-in for media3's supplier lambdas of ExoPlayer.Builder (androidx.media3:media3-exoplayer, shrunk name a_2): supplies the value it was built with.
package androidx.media3.exoplayer;

import com.google.common.base.Supplier;

public final class a_2 implements Supplier<Object> {
    /** 0 supplies a track selector, 1 a media source factory. */
    public final int kind;
    public final Object value;

    public a_2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object get() {
        return value;
    }
}
