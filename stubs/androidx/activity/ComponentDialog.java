// Stand-in for androidx.activity's ComponentDialog (activity): a Dialog with a navigation-event dispatcher.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

import androidx.navigationevent.NavigationEventDispatcher;

public class ComponentDialog extends Dialog {
    public static int a;

    public final NavigationEventDispatcher navigationEventDispatcher = new NavigationEventDispatcher();

    public ComponentDialog(Context context) {
        super(context);
    }

    public NavigationEventDispatcher getNavigationEventDispatcher() {
        return navigationEventDispatcher;
    }

    /** The back fallback: the platform's back handling of the dialog (cancels it when cancelable). */
    public static void a(ComponentDialog dialog) {
        // Calls the virtual onBackPressed; the library's fallback calls Dialog's own
        // onBackPressed.
        dialog.onBackPressed();
    }
}
