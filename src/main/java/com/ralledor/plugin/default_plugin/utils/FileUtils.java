package com.ralledor.plugin.default_plugin.utils;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

/**
 * 文件相关工具类
 */
public final class FileUtils {

    /**
     * 将byte[]数组转换成16进制字符串
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder result = new StringBuilder("");
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, so -1 becomes "ff" rather
                // than "ffffffff".
                String hexString = Integer.toHexString(bytes[i] & 0xFF);
                // Single hex digits are padded, so 0x0A gives "0a" and every byte always yields
                // exactly two characters.
                if (hexString.length() < 2) result.append(0);
                result.append(hexString);
            }
        } else {
            // Null or empty input returns null, not an empty string.
            return null;
        }
        return result.toString();
    }



    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param activity  The activity whose content resolver is queried.
     * @param uri       The Uri to query.
     * @param selection (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    public static String getDataColumn(Activity activity, Uri uri, String selection, String[] selectionArgs) {

        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};

        try {
            cursor = activity.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // An empty cursor fails moveToFirst, so no matching row returns null.
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            // Any failure, including a missing _data column from getColumnIndexOrThrow, is logged
            // and ends in null.
            Log.e("Fileutils", "getDataColumn error,uri->" + uri, e);
        } finally {
            if (cursor != null)
                cursor.close();
        }

        return null;
    }

}
