/*
 * Lifecycle observer that does one of two jobs for a ComponentActivity, chosen by kind. Kind 0
 * reacts only to ON_STOP, where it cancels input events still pending on the window's decor view.
 * Any other kind hands every event and its owner to ComponentActivity.p.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class f implements LifecycleEventObserver {
    public final int a;

    public final ComponentActivity b;

    public f(ComponentActivity activity, int kind) {
        this.a = kind;
        this.b = activity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        int kind = this.a;
        ComponentActivity activity = this.b;
        switch (kind) {
            case 0:
                int i = ComponentActivity.a;
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = activity.getWindow();
                    // peekDecorView does not create the decor view the way getDecorView does. So a
                    // missing window, or a window whose view was never built, is skipped without
                    // side effects.
                    View decorView = window != null ? window.peekDecorView() : null;
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                    }
                }
                break;
            default:
                ComponentActivity.p(activity, lifecycleOwner, event);
                break;
        }
    }
}
