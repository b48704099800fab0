// Stand-in for androidx.activity's ComponentActivity (activity): an Activity with a lifecycle and a view-model store.
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

public class ComponentActivity extends Activity implements LifecycleOwner, ViewModelStoreOwner {
    public static int a;

    // Follows the activity: ON_CREATE, ON_START, ON_RESUME after the activity's own calls, ON_PAUSE,
    // ON_STOP, ON_DESTROY before them.
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
    public final ViewModelStore viewModelStore = new ViewModelStore();

    public ComponentActivity() {
        registerActivityLifecycleCallbacks(new LifecycleCallbacks());
        lifecycleRegistry.a(new f(this, 0));
        lifecycleRegistry.a(new f(this, 1));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The library attaches ProcessLifecycleOwner through its startup initializer, not from
        // ComponentActivity.onCreate.
        ProcessLifecycleOwner.attach(getApplication());
        super.onCreate(savedInstanceState);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    public void invalidateMenu() {
        invalidateOptionsMenu();
    }

    /** The back fallback: the platform's back handling of the activity. */
    public static void q(ComponentActivity activity) {
        // Calls the virtual onBackPressed, so a subclass override runs; the library's fallback
        // calls Activity's own onBackPressed and catches an IllegalStateException.
        activity.onBackPressed();
    }

    /** On ON_DESTROY, unless the activity is only being recreated, its view-model store is cleared. */
    public static void p(ComponentActivity activity, LifecycleOwner owner, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY && !activity.isChangingConfigurations()) {
            // The library calls getViewModelStore().clear() here, which also calls clear on each
            // ViewModel; this only empties the store's map.
            activity.viewModelStore.map.clear();
        }
    }

    public static class ReportFullyDrawnExecutorImpl {
        // The runnable waiting to report the activity fully drawn.
        public Runnable b;
    }

    final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityPostCreated(Activity activity, Bundle savedInstanceState) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        }

        @Override
        public void onActivityPostStarted(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        @Override
        public void onActivityPostResumed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
        }

        @Override
        public void onActivityPrePaused(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        }

        @Override
        public void onActivityPreStopped(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @Override
        public void onActivityPreDestroyed(Activity activity) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
