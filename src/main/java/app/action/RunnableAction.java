/*
 * A Runnable that performs one fixed action chosen by kind when run: exiting the app, throwing a
 * Crashlytics test crash, calling PostTask or CronetLibraryLoader hooks, touching a receiver
 * class, or nothing at all.
 */
package app.action;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.re.novalive.android.MainApplication;

import io.flutter.plugins.firebase.crashlytics.FirebaseCrashlyticsTestCrash;

import org.chromium.base.task.PostTask;
import org.chromium.net.impl.CronetLibraryLoader;

public final class RunnableAction implements Runnable{
    public final int kind;

    /**
     * This constructor gives kind 2, which does nothing on run; the callback argument is not kept.
     */
    public RunnableAction(ResourcesCompat.FontCallback fontCallback) {
        kind = 2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
               MainApplication.Companion.exitApp();
                break;
            case 1:
                // The exception leaves run, so the thread executing this runnable receives the
                // test crash.
                throw new FirebaseCrashlyticsTestCrash();
            case 2:
                break;
            case 3:
                {
                    // Touches the receiver class so that it gets initialized
                    int unused = AlarmManagerSchedulerBroadcastReceiver.a;
                    break;
                }
            case 4:
                PostTask.b();
                break;
            case 5:
                PostTask.a();
                break;
            // Any kind below 0 or above 5 reaches this branch.
            default:
                CronetLibraryLoader.a();
        }
    }

    private final void doNothing() {
    }

    public RunnableAction(int kind) {
        this.kind = kind;
    }

}
