// Stand-in for Tencent's animation player (VAP): the base of the decoders.
package com.tencent.qgame1.animplayer;

import android.os.HandlerThread;

public abstract class Decoder {
    /** Lazily made thread for decoding (not started). */
    public static HandlerThread a() {
        return new HandlerThread("anim_decoder");
    }
}
