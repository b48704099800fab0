// Stand-in for androidx.activity's OnBackPressedDispatcher (activity): keeps the fallback run when no callback handles back.
package androidx.activity;

public final class OnBackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        // Nothing here ever runs the fallback.
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /** The dispatcher's input of back events. */
    public final class OnBackPressedEventInput {
    }
}
