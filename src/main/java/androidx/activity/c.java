/*
 * Runnable that defers one of two actions on a ComponentActivity, chosen by kind. Kind 0 calls
 * ComponentActivity.q, and any other value invalidates the options menu so that it is rebuilt.
 */
package androidx.activity;

public final class c implements Runnable {

    public final int a;

    public final ComponentActivity b;

    public c(ComponentActivity activity, int kind) {
        this.a = kind;
        this.b = activity;
    }
    @Override
    public final void run() {
        int kind = this.a;
        ComponentActivity activity = this.b;

        switch (kind) {
            case 0:
                ComponentActivity.q(activity);
                break;
            default: {
                int i = ComponentActivity.a;
                activity.invalidateMenu();
                break;
            }
        }
    }
}
