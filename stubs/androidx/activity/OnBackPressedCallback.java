// Stand-in for androidx.activity's OnBackPressedCallback (activity): a back handler, skipped while disabled.
package androidx.activity;

public abstract class OnBackPressedCallback {
    public boolean enabled;

    public OnBackPressedCallback(boolean enabled) {
        this.enabled = enabled;
    }

    public abstract void handleOnBackPressed();
}
