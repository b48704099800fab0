// Stand-in for flutter_image_compress' CompressListHandler: a compress-a-byte-list call and its result.
package com.fluttercandies.flutter_image_compress.core;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class CompressListHandler extends ResultHandler {
    public final MethodCall e;

    public CompressListHandler(MethodCall call, MethodChannel.Result result) {
        super(result);
        e = call;
    }
}
