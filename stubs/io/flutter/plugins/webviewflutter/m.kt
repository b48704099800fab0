// Stand-in for webview_flutter_android's shrunk reply lambda: turns Dart's reply to a Pigeon Flutter-API call into the callback's Result.
package io.flutter.plugins.webviewflutter

import io.flutter.plugin.common.BasicMessageChannel

class m(
    @JvmField val kind: Int,
    @JvmField val callback: (Result<Unit>) -> Unit,
) : BasicMessageChannel.Reply<Any?> {
    // The channel each kind's call was sent on.
    private val channelName: String
        get() = when (kind) {
            1 -> "dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage"
            14 -> "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedClientCertRequest"
            else -> "dev.flutter.pigeon.webview_flutter_android.WebViewClient.requestLoading"
        }

    override fun reply(reply: Any?) {
        // A list of one is success; a longer list is [code, message, details]; anything else
        // means no Dart handler answered.
        if (reply is List<*>) {
            if (reply.size > 1) {
                callback(Result.failure(AndroidWebKitError(reply[0] as String, reply[1] as String?, reply[2])))
            } else {
                callback(Result.success(Unit))
            }
        } else {
            callback(Result.failure(AndroidWebKitError("channel-error", "Unable to establish connection on channel: '$channelName'.", "")))
        }
    }
}
