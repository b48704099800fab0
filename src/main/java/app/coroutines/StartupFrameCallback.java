/*
 * Runs one of two frame callbacks, chosen by constructor. The continuation form passes the frame
 * time to HandlerDispatcherKt.a. The context form schedules a delayed task on the main thread, and
 * the ProfileInstallerInitializer argument is not stored.
 */
package app.coroutines;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class StartupFrameCallback implements Choreographer.FrameCallback {
	public final int kind;
	public final Object target;
	public StartupFrameCallback(CancellableContinuation cancellableContinuation) {
		this.kind = 0;
		this.target = cancellableContinuation;
	}	
	
	public StartupFrameCallback(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.kind = 1;
		this.target = context;
	}
	
	@Override
    public final void doFrame(long frameTimeNanos) {
    	switch (kind) {
    	default:
            Context context = (Context) target;

	        // On API 28 and later an asynchronous main-thread Handler is used; older releases get
	        // a plain one.
	        Handler handler = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
	        // Math.max(1000, 1) is 1000, so jitter is 0 to 999 and the task runs 5000 to 5999 ms
	        // after this frame.
	        int jitter = new Random().nextInt(Math.max(1000, 1));
	        handler.postDelayed(new androidx.profileinstaller.a_2(context, 0), jitter + 5000);

	        break;
    	
    	case 0:
    		HandlerDispatcherKt.a((CancellableContinuation) target, frameTimeNanos);
			break;
    	}
    }
}
