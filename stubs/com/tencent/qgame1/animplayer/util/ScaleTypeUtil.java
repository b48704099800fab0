// Stand-in for Tencent's animation player (VAP): the scale types an animation can be drawn with.
package com.tencent.qgame1.animplayer.util;

import android.widget.ImageView;

public class ScaleTypeUtil {
    public static ImageView.ScaleType a() {
        return ImageView.ScaleType.FIT_XY;
    }

    public static ImageView.ScaleType b() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    public static ImageView.ScaleType c() {
        return ImageView.ScaleType.CENTER_CROP;
    }
}
