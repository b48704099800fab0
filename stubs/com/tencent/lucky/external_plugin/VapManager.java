// Stand-in for the VAP plug-in's VapManager: sends an animation's failure to Dart on its event sink.
package com.tencent.lucky.external_plugin;

import io.flutter.plugin.common.EventChannel;

public final class VapManager {
    /** Null while Dart does not listen. */
    public EventChannel.EventSink a;

    /** Sends the failure (error code, message) as an error event. */
    public static void e(int code, String message, VapManager manager) {
        if (manager.a != null) {
            manager.a.error(String.valueOf(code), message, null);
        }
    }
}
