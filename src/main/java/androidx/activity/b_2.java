/*
 * Static helpers that set up HTTP requests on the platform HttpEngine, plus one that builds back
 * events. f creates a request builder, and the other builder helpers then set the method, headers,
 * upload data, priority and direct-executor flag before the caller builds it. f and r share one
 * cached thread pool, so request callbacks and upload reads run on the same pool.
 */
package androidx.activity;

import android.net.http.HttpEngine;
import android.net.http.UploadDataProvider;
import android.net.http.UploadDataSink;
import android.net.http.UrlRequest;
import android.window.BackEvent;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public abstract class b_2 {
    // Runs the requests' callbacks and upload reads, which the engine requires an executor for.
    private static final Executor EXECUTOR = Executors.newCachedThreadPool();

    public static void B(UrlRequest.Builder requestBuilder, String method) {
        requestBuilder.setHttpMethod(method);
    }

    public static BackEvent j(int edge, float touchX, float touchY, float progress) {
        // Unlike a_2.k, this takes the edge first and has no frame time, so it uses the
        // four-argument BackEvent constructor.
        return new BackEvent(touchX, touchY, progress, edge);
    }

    public static void n() {
    }

    public static void q(UploadDataSink uploadDataSink) {
        // Passing false marks this read as not the final chunk of a chunked upload.
        uploadDataSink.onReadSucceeded(false);
    }

    public static UrlRequest.Builder f(
            HttpEngine httpEngine, String url, UrlRequest.Callback callback) {
        return httpEngine.newUrlRequestBuilder(url, EXECUTOR, callback);
    }

    public static void r(
            UrlRequest.Builder builder, UploadDataProvider uploadDataProvider) {
        builder.setUploadDataProvider(uploadDataProvider, EXECUTOR);
    }

    public static void s(UrlRequest.Builder builder, String range) {
        // range is the whole Range header value, for example "bytes=0-1023".
        builder.addHeader("Range", range);
    }

    public static void t(UrlRequest.Builder builder, String name, String value) {
        builder.addHeader(name, value);
    }

    public static UrlRequest.Builder y(UrlRequest.Builder builder) {
        // IDLE is the lowest request priority the engine offers.
        return builder.setPriority(UrlRequest.REQUEST_PRIORITY_IDLE);
    }

    public static UrlRequest.Builder g(UrlRequest.Builder builder) {
        // Marks the callback executor as direct, so the engine may run callbacks inline instead of
        // handing them to another thread.
        return builder.setDirectExecutorAllowed(true);
    }
}
