// Stand-in for androidx.core's OnApplyWindowInsetsListener (androidx.core:core): told of the insets dispatched to a view.
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}
