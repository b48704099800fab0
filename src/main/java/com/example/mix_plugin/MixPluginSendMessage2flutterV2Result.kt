package com.example.mix_plugin

import io.flutter.plugin.common.MethodChannel

/**
 * Reports to error and notImplemented are ignored.
 */
class MixPluginSendMessage2flutterV2Result : MethodChannel.Result {
    override fun success(result: Any?) {
        throw NullPointerException()
    }

    override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}

    override fun notImplemented() {}
}
