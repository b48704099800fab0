// Stand-in for appcompat's back callback (androidx.appcompat:appcompat, shrunk name c): hands a back gesture to the activity.
package androidx.appcompat.app;

import android.app.Activity;
import android.window.OnBackInvokedCallback;

public final class c implements OnBackInvokedCallback {
    public final Activity activity;

    public c(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBackInvoked() {
        activity.onBackPressed();
    }
}
