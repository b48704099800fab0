// Stand-in for media_store_plus' MediaStorePlusPlugin: the result of the call in progress.
package com.snnafi.media_store_plus;

import io.flutter.plugin.common.MethodChannel;

public final class MediaStorePlusPlugin {
    public MethodChannel.Result result;
}
