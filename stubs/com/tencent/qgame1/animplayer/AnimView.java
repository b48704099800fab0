// Stand-in for Tencent's animation player (VAP): the view that shows an animation.
package com.tencent.qgame1.animplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AnimView extends FrameLayout {
    public AnimView(Context context) {
        super(context);
    }

    /** Lazily made handler on the main thread. */
    public static Handler a() {
        return new Handler(Looper.getMainLooper());
    }

    /** Lazily made handler on the view's main thread. */
    public static Handler b(AnimView view) {
        return new Handler(view.getContext().getMainLooper());
    }
}
