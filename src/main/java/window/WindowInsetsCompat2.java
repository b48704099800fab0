/*
 * Static wrappers that each make one framework call. They build an insets animation or its bounds,
 * set insets on a builder, or read an SDK extension version, so callers reach these APIs through
 * one class.
 */
package window;

import android.graphics.Insets;
import android.os.Build;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.animation.Interpolator;

public abstract class WindowInsetsCompat2 {

  public static void placeholder() {}

  public static WindowInsetsAnimation createWindowInsetsAnimation(
      int typeMask, Interpolator interpolator, long durationMillis) {
    return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
  }

  public static WindowInsetsAnimation.Bounds createInsetsBounds(
      Insets lowerBound, Insets upperBound) {
    return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
  }

  public static int getRExtensionVersion() {
    // Reports how far the device's extensions go beyond the R platform level.
    return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
  }

  public static void setInsets(
      WindowInsets.Builder builder, int type, Insets insets) {
    builder.setInsets(type, insets);
  }
}
