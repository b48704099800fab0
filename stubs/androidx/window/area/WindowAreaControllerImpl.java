// Stand-in for Jetpack WindowManager's WindowAreaControllerImpl (androidx.window:window): keeps the status of the rear-display window area as it is reported.
package androidx.window.area;

import java.util.LinkedHashMap;

public final class WindowAreaControllerImpl {
    /** The window areas' statuses, by area name. */
    public final LinkedHashMap<String, Integer> e = new LinkedHashMap<>();

    /** Records a rear-display status reported by the extensions. */
    public void a(int status) {
        e.put("rear_display", status);
    }
}
