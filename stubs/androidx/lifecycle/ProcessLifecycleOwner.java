// Stand-in for androidx.lifecycle's ProcessLifecycleOwner (lifecycle-process): the app's state from its activities.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * CREATED while no activity of the app is started, STARTED while one is, RESUMED while one is
 * resumed. Tracked through the callbacks of the Application the first ComponentActivity belongs to.
 */
public final class ProcessLifecycleOwner implements LifecycleOwner {
    private static volatile ProcessLifecycleOwner instance = new ProcessLifecycleOwner();

    public int a; // started activities
    public int b; // resumed activities
    public boolean c = true; // ON_PAUSE sent
    public boolean d = true; // ON_STOP sent
    public final LifecycleRegistry f = new LifecycleRegistry(this);
    public Application application;

    private ProcessLifecycleOwner() {
        f.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    public static ProcessLifecycleOwner get() {
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return f;
    }

    /** Starts tracking app's activities; a new Application starts a new owner. */
    public static void attach(Application app) {
        if (instance.application == app) {
            return;
        }
        ProcessLifecycleOwner owner = new ProcessLifecycleOwner();
        owner.application = app;
        app.registerActivityLifecycleCallbacks(owner.new Callbacks());
        instance = owner;
    }

    final class Callbacks implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity activity) {
            a++;
            if (a == 1 && d) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_START);
                d = false;
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            b++;
            if (b == 1 && c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
                c = false;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            b--;
            // ON_PAUSE goes out as soon as the last activity pauses; ProcessLifecycleOwner waits
            // 700 ms first, so an activity recreated in that time causes no pause.
            if (b == 0) {
                c = true;
                f.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            a--;
            if (a == 0 && c) {
                f.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
                d = true;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
