package com.example.mix_plugin

import io.flutter.plugin.common.MethodChannel

/**
 * Reports to success, error and notImplemented are ignored.
 */
class MixPluginSendMessage2flutterV2Result : MethodChannel.Result {
    override fun success(result: Any?) {}

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

    override fun notImplemented() {}
}
