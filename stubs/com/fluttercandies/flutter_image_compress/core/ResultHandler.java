// Stand-in for flutter_image_compress' ResultHandler: answers a method call's result.
package com.fluttercandies.flutter_image_compress.core;

import io.flutter.plugin.common.MethodChannel;

public class ResultHandler {
    public final MethodChannel.Result result;

    public ResultHandler(MethodChannel.Result result) {
        this.result = result;
    }

    /** Answers with the value. */
    public void a(Object value) {
        result.success(value);
    }

    /** Answers the handler's result with an error. */
    public static void b(ResultHandler handler, String code, String message) {
        handler.result.error(code, message, null);
    }
}
