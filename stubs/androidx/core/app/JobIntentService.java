// Stand-in for androidx.core's JobIntentService (androidx.core:core): only its JobScheduler engine, whose binder is asked for.
package androidx.core.app;

import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobServiceEngine;

public abstract class JobIntentService extends Service {

    /** The JobScheduler engine of a job service; it keeps the parameters of the job it runs. */
    public static final class JobServiceEngineImpl extends JobServiceEngine {
        public JobParameters params;

        public JobServiceEngineImpl(Service service) {
            super(service);
        }

        @Override
        public boolean onStartJob(JobParameters params) {
            // Only keeps the parameters; the library's engine also starts processing the queued
            // work.
            this.params = params;
            return true;
        }

        @Override
        public boolean onStopJob(JobParameters params) {
            this.params = null;
            return false;
        }
    }
}
