// Stand-in for Tencent's animation player (VAP): a source an animation mixes in, as fetched.
package com.tencent.qgame1.animplayer.mix;

import android.graphics.Bitmap;

public class Src {
    public Bitmap bitmap;
    public String url;
}
