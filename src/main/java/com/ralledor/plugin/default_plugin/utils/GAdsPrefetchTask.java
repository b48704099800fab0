/*
 * Looks up the advertising ID on a pooled background thread and delivers it to a callback on the
 * main thread, using the Context held in contextRef for both the lookup and the main executor.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

/**
 * Fetches the advertising ID on a background thread and delivers it to the
 * callback on the main thread.
 */
public class GAdsPrefetchTask {

    /**
     * Must be set before prefetchAdId; if its Context has been cleared, no callback fires.
     */
    public WeakReference contextRef = null;

    /**
     * Interface for callback method
     */
    public interface GAdsPrefetchCallback {
        void onResult(String adId);
    }

    public final void prefetchAdId(GAdsPrefetchCallback callback) {
        Executors.newCachedThreadPool().submit(() -> {
            Context context = (Context) contextRef.get();
            if (context == null) return;
            int latv = 0;
            String aaid = null;
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                if (!adInfo.isLimitAdTrackingEnabled()) {
                    aaid = adInfo.getId();
                } else {
                    // Limited ad tracking yields an empty ID and latv 1; latv is only logged.
                    aaid = "";
                    latv = 1;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Rechecked after the blocking lookup; a failed lookup leaves aaid null, which the
            // callback then receives.
            if (!(contextRef == null || contextRef.get() == null)) {
                Log.d("GAdsPrefetchTask", "latv === " + latv);
                // Final copy so the lambda can capture it.
                final String resolvedAaid = aaid;
                Log.d("GAdsPrefetchTask", "aaid === " + resolvedAaid);
                ContextCompat.getMainExecutor((Context) contextRef.get()).execute(() -> callback.onResult(resolvedAaid));
            }
        });
    }
}
