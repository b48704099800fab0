// Stand-in for androidx.core's WindowInsetsCompat (androidx.core:core): wraps the platform WindowInsets; types are the platform's type masks (519 = system bars).
package androidx.core.view;

import android.view.WindowInsets;

import androidx.core.graphics.Insets;

public final class WindowInsetsCompat {
    public final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    /** The insets of the types in typeMask, combined. */
    public Insets getInsets(int typeMask) {
        // Passes typeMask to the platform unchanged; the library first converts its own type bits
        // to the platform's.
        return Insets.toCompatInsets(insets.getInsets(typeMask));
    }

    /** Same as getInsets(typeMask). */
    public Insets d(int typeMask) {
        return getInsets(typeMask);
    }

    /** Builds insets from a copy of others, with some types replaced. */
    public static final class Builder {
        public final WindowInsets.Builder builder;

        public Builder(WindowInsetsCompat insets) {
            builder = new WindowInsets.Builder(insets.insets);
        }

        /** Sets the insets of the types in typeMask. */
        public Builder b(int typeMask, Insets insets) {
            builder.setInsets(typeMask, insets.toPlatformInsets());
            return this;
        }

        public WindowInsetsCompat build() {
            return new WindowInsetsCompat(builder.build());
        }
    }
}
