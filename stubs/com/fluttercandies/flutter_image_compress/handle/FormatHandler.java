// Stand-in for flutter_image_compress' FormatHandler: compresses image bytes into one format.
package com.fluttercandies.flutter_image_compress.handle;

import android.content.Context;

import java.io.OutputStream;

public interface FormatHandler {
    /** Writes the compressed image to outputStream. */
    void a(Context context, byte[] byteArray, OutputStream outputStream, int minWidth, int minHeight,
            int quality, int rotate, boolean keepExif, int inSampleSize) throws Exception;
}
