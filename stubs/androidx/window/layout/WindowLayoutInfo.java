// Stand-in for Jetpack WindowManager's WindowLayoutInfo (androidx.window:window): the display features of a window.
package androidx.window.layout;

import java.util.List;

public final class WindowLayoutInfo {
    public final List<?> displayFeatures;

    public WindowLayoutInfo(List<?> displayFeatures) {
        this.displayFeatures = displayFeatures;
    }
}
