/*
 * Back-completed fallback that keeps a reference to the OnBackPressedDispatcher passed to its
 * constructor.
 */
package androidx.activity;

import androidx.navigationevent.OnBackCompletedFallback;

public final class l implements OnBackCompletedFallback {
    public final OnBackPressedDispatcher a;
    public l(OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
    }

}
