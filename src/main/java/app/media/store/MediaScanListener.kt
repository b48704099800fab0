/*
 * Reports the end of a media scan to a waiting result. The constructor chosen fixes kind. On
 * completion, kind 0 reports true to a SafeMethodResult, and the other kind logs the scanned Uri
 * and sends it, trimmed, to the plugin's result.
 */
package app.media.store

import android.media.MediaScannerConnection
import android.net.Uri
import android.util.Log
import com.lucasjosino.on_audio_query.utils.SafeMethodResult
import com.snnafi.media_store_plus.MediaStorePlusPlugin

class MediaScanListener private constructor(
    val kind: Int,
    val target: Any,
) : MediaScannerConnection.OnScanCompletedListener {
    constructor(target: MediaStorePlusPlugin) : this(1, target)
    constructor(path: String?, target: SafeMethodResult) : this(0, target)

    override fun onScanCompleted(path: String?, uri: Uri?) {
        when (kind) {
            0 -> {
                val target = this.target as SafeMethodResult
                target.success(true)
            }
            else -> {
                val target = this.target as MediaStorePlusPlugin
                // With no Uri, the log shows the text null, while the result receives a real null.
                Log.d("uriFromFilePath", uri?.toString().toString())
                target.result.success(uri?.toString()?.trim())
            }
        }
    }
}
