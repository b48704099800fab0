// Stand-in for Flutter's ViewUtils (flutter embedding): only its view-visitor interface is used.
package io.flutter.util;

import android.view.View;

public final class ViewUtils {
    /**
     * Tests one view. run is the real name and d the shrunk one: an implementation gives one of
     * them, and the other hands on to it.
     */
    public interface ViewVisitor {
        /**
         * Overriding neither recurses forever; Flutter's run is abstract.
         */
        default boolean run(View view) {
            return d(view);
        }

        default boolean d(View view) {
            return run(view);
        }
    }
}
