/*
 * Static helpers that set a window's display cutout mode or start a PrecomputedText parameter
 * builder from a paint.
 */
package window;

import android.text.PrecomputedText;
import android.text.TextPaint;
import android.view.WindowManager;

public abstract class WindowLayoutCompat {
    public static void setCutoutModeShortEdges(WindowManager.LayoutParams attrs) {
        // Short edges lets content extend into a cutout only on the screen's short edges.
        attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }

    public static void setCutoutModeAlways(WindowManager.LayoutParams attrs) {
        // Always lets content extend into cutouts on every edge.
        attrs.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
    }

    public static PrecomputedText.Params.Builder createPrecomputedTextParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
}
