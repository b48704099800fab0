/*
 * Static wrappers around newer platform APIs. They read an aconfig storage error code, create
 * notification progress styles, profiling trigger builders and back events, and run a host-aware
 * server certificate check.
 */
package androidx.activity;

import android.app.Notification;
import android.net.http.X509TrustManagerExtensions;
import android.os.ProfilingTrigger;
import android.os.flagging.AconfigStorageReadException;
import android.window.BackEvent;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

public abstract class a_2 {

    public static int c(AconfigStorageReadException exception) {
        return exception.getErrorCode();
    }

    public static Notification.ProgressStyle f() {
        return new Notification.ProgressStyle();
    }

    public static ProfilingTrigger.Builder g() {
        // g and r differ only in the constant passed to the builder: 7 here and 8 in r.
        return new ProfilingTrigger.Builder(7);
    }

    public static BackEvent k(float touchX, float touchY, float progress, int swipeEdge, long frameTime) {
        return new BackEvent(touchX, touchY, progress, swipeEdge, frameTime);
    }

    public static List m(
            X509TrustManagerExtensions extensions,
            X509Certificate[] chain,
            String authType,
            String host,
            byte[] ocspData,
            byte[] sctData)
            throws CertificateException {
        // The wrapper takes authType and host before the OCSP and SCT bytes, but passes them in
        // the platform's order: chain, ocspData, sctData, authType, host. A CertificateException
        // from the check reaches the caller unchanged.
        return extensions.checkServerTrusted(chain, ocspData, sctData, authType, host);
    }

    public static ProfilingTrigger.Builder r() {
        return new ProfilingTrigger.Builder(8);
    }

}
