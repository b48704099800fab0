/*
 * Adapts a MixAnimPlugin static callback to a Kotlin one-argument function, carrying the Src and
 * plugin it needs; kind decides whether the argument is treated as a Bitmap or as a String url.
 */
package app.animation;

import android.graphics.Bitmap;

import com.tencent.qgame1.animplayer.mix.MixAnimPlugin;
import com.tencent.qgame1.animplayer.mix.Src;

import kotlin.jvm.functions.Function1;

public final class SrcBitmapFunction implements Function1 {

  public final Src src;

  public final MixAnimPlugin mixAnimPlugin;

  public final int kind;

  public SrcBitmapFunction(Src src, MixAnimPlugin mixAnimPlugin, int kind) {
    this.kind = kind;
    this.src = src;
    this.mixAnimPlugin = mixAnimPlugin;
  }

  @Override
  public Object invoke(Object argument) {
    switch (kind) {
      case 0:
        // The cast throws ClassCastException if the caller passes the wrong type for this kind.
        Bitmap bitmap = (Bitmap) argument;
        return MixAnimPlugin.b(src, mixAnimPlugin, bitmap);
      default:
        String url = (String) argument;
        return MixAnimPlugin.a(src, mixAnimPlugin, url);
    }
  }
}
