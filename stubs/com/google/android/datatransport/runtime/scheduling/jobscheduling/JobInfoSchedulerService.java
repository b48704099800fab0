// Stand-in for Google's data transport (transport-runtime): the job service that runs scheduled uploads. The
// uploads are not rebuilt: a started job is kept and finishes when jobFinished is called for it.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

import java.util.ArrayList;
import java.util.List;

public class JobInfoSchedulerService extends JobService {
    public final List<JobParameters> started = new ArrayList<>();

    @Override
    public boolean onStartJob(JobParameters params) {
        started.add(params);
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
