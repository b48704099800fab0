// Stand-in for Play in-app review (play-review): the review manager. The store's review screen is not rebuilt:
// a request gives a ReviewInfo at once, and a launched flow is kept and completes at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class zzd {
    public final zzi client;
    /** The flows launched, in order. */
    public final List<ReviewInfo> launched = new ArrayList<>();

    public zzd(zzi client) {
        this.client = client;
    }

    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo());
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        synchronized (launched) {
            launched.add(reviewInfo);
        }
        return Tasks.forResult(null);
    }
}
