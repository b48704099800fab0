/*
 * Names each compressed output file with a "CMP_" name from DateUtils plus the source file's
 * extension.
 */
package com.custom.image_picker.image_picker_custom;

import com.luck.picture.lib.utils.DateUtils;

import top.zibin.luban.OnRenameListener;

class RenameRule implements OnRenameListener {
    @Override
    public String a(String filePath) {
        String extension;
        // Uses the last dot, so "/a/photo.v2.png" keeps ".png"; a path with no dot gets ".jpg".
        int lastDotIndex = filePath.lastIndexOf(".");
        if (lastDotIndex != -1) {
            extension = filePath.substring(lastDotIndex);
        } else {
            extension = ".jpg";
        }
        return DateUtils.getCreateFileName("CMP_") + extension;
    }
}
