/*
 * Runnable that carries an int code and two object slots, b and d, and on run casts them according
 * to kind and forwards the code. Kinds 0 and 1 deliver activity result registry callbacks, and
 * kinds 2 and 4 notify DRM session listeners of the media3 and older exoplayer2 libraries. Kind 3
 * reports to a profile writer, and any other kind calls VapManager.e. The three constructors
 * differ only in parameter order, and the first one fixes the kind at 5.
 */
package androidx.activity;

import android.content.Intent;
import android.content.IntentSender;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.tencent.lucky.external_plugin.VapManager;

public final class j_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object d;
    public final int c;
    public j_2(int code, String message, VapManager vapManager) {
        // This constructor always selects the default branch, with message in b and the manager in
        // d.
        a = 5;
        this.c = code;
        this.b = message;
        this.d = vapManager;
    }
    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        int code = this.c;
        Object target = this.b;

        switch (kind) {
            case 0:
                ((ComponentActivity$activityResultRegistry$1) target)
                        .a(
                                code, ((ActivityResultContract.SynchronousResult) this.d).a);
                break;
            case 1:
                ((ComponentActivity$activityResultRegistry$1) target)
                        .b(
                                code, 0, new Intent()
                                        .setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                                        .putExtra(
                                                "androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION",
                                                (IntentSender.SendIntentException) this.d));
                break;
            case 2: {
                DrmSessionEventListener.EventDispatcher dispatcher =
                        (DrmSessionEventListener.EventDispatcher) target;
                ((DrmSessionEventListener) this.d)
                        .g0(dispatcher.a, dispatcher.b, code);
                break;
            }
            case 3: {
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter) target;
                deviceProfileWriter.b.b(code, this.d);
                break;
            }
            case 4:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher
                        eventDispatcher = (com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) target;
                com.google.android.exoplayer2.drm.DrmSessionEventListener drmSessionEventListener =
                        (com.google.android.exoplayer2.drm.DrmSessionEventListener) this.d;
                drmSessionEventListener.g(eventDispatcher.a, eventDispatcher.b, code);
                break;
            default:
                String message = (String) target;
                VapManager vapManager = (VapManager) this.d;
                VapManager.e(code, message, vapManager);
                break;
        }
    }
    /**
     * This constructor sets the same four fields as the next one and differs only in parameter
     * order.
     */
    public j_2(Object target, int code, Object argument, int kind) {
        this.a = kind;
        this.b = target;
        this.c = code;
        this.d = argument;
    }

    public j_2(Object target, Object argument, int code, int kind) {
        this.a = kind;
        this.b = target;
        this.d = argument;
        this.c = code;
    }
}
