// Stand-in for on_audio_query's SafeMethodResult: passes an answer on to a method call's result.
package com.lucasjosino.on_audio_query.utils;

import io.flutter.plugin.common.MethodChannel;

public final class SafeMethodResult {
    public final MethodChannel.Result result;

    public SafeMethodResult(MethodChannel.Result result) {
        this.result = result;
    }

    public void success(Object value) {
        result.success(value);
    }
}
