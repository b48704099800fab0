// Stand-in for image_editor's ResultHandler: holds a method call's result.
package com.fluttercandies.image_editor.core;

import io.flutter.plugin.common.MethodChannel;

public class ResultHandler {
    /** Null once answered or when there is none. */
    public MethodChannel.Result a;

    public ResultHandler(MethodChannel.Result result) {
        a = result;
    }
}
