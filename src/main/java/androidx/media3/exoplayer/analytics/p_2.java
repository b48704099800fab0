/*
 * Chains two Play tasks onto one MethodChannel.Result. The review-info task completes here. On
 * success, a second task for the review flow is started, and Dart is answered only when that flow
 * task completes. Each path answers the result once: success(null) after the flow, or error right
 * away.
 */
package androidx.media3.exoplayer.analytics;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.zzd;
import com.ralledor.plugin.default_plugin.DefaultPlugin;

import io.flutter.plugin.common.MethodChannel;

/**
 * DefaultPlugin's requestReview reply, kind 5 (the only one the app uses): with the review info,
 * launches the review flow on the plugin's activity and answers null once that flow is done; a
 * failed request answers an error carrying the task's exception.
 */
public final class p_2 implements OnCompleteListener<ReviewInfo> {
    public final DefaultPlugin plugin;
    public final MethodChannel.Result result;
    public final zzd reviewManager;
    public final int kind;

    public p_2(DefaultPlugin plugin, MethodChannel.Result result, zzd reviewManager, int kind) {
        this.plugin = plugin;
        this.result = result;
        this.reviewManager = reviewManager;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task<ReviewInfo> task) {
        // The review flow is launched only when n() is true. Only then is getResult read, so the
        // else branch never touches it.
        if (task.n()) {
            reviewManager.launchReviewFlow(plugin.activity, task.getResult())
                    .b(flow -> result.success(null));
        } else {
            Exception e = task.i();
            // When i() gives no exception, both text fields are null but Dart still gets the
            // requestReview code. Otherwise the message is getMessage and the details are
            // toString, which adds the exception's class name.
            result.error("requestReview", e != null ? e.getMessage() : null, e != null ? e.toString() : null);
        }
    }
}
