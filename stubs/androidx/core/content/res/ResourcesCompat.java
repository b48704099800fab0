// Stand-in for androidx.core's ResourcesCompat (androidx.core:core): only the font callback that a loaded font is delivered to.
package androidx.core.content.res;

import android.graphics.Typeface;

public final class ResourcesCompat {
    private ResourcesCompat() {
    }

    /** Told of a font loaded for the app. */
    public static class FontCallback {
        /** The font last delivered (null when none was found). */
        public Typeface typeface;

        /** The posted delivery of a retrieved font. */
        public void b(Typeface typeface) {
            this.typeface = typeface;
        }
    }
}
