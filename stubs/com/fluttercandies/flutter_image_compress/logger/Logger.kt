// Stand-in for flutter_image_compress' logger: logs a message while the plug-in's show-log switch is on.
package com.fluttercandies.flutter_image_compress.logger

import android.util.Log
import com.fluttercandies.flutter_image_compress.ImageCompressPlugin

fun a(message: Any?) {
    if (ImageCompressPlugin.c) {
        Log.i("flutter_image_compress", message.toString())
    }
}
