/*
 * Writes a bitmap as a JPEG into the app's files directory and returns a FileProvider content Uri
 * for it.
 */
package com.ralledor.plugin.default_plugin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {
    public static Uri saveBitmapToUri(Context context, Bitmap bitmap) throws IOException {
        // Null or recycled bitmaps give null instead of throwing.
        if(bitmap == null || bitmap.isRecycled()) {
            return null;
        }

        // A fixed name, so each call overwrites the last saved image.
        File imageFile = new File(context.getFilesDir(), "insShare.jpg");
        FileOutputStream streamOut = null;
        try {
            streamOut = new FileOutputStream(imageFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, streamOut);
            streamOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (streamOut != null) {
                streamOut.close();
            }
        }

        Log.d("ImageUtils", "saveBitmapToFile:" + imageFile.getAbsolutePath());

        // The authority is the package name plus ".fileprovider", so a provider with that
        // authority must be declared for this to return a Uri.
        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                imageFile);
    }
}
